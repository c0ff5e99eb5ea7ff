/*
 * Looks up the list and empty views of a ReturnGoodsListActivity by id and stores them in its
 * fields, failing if either is missing. unbind clears them and may run only once; a second call
 * throws because target has been set to null.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ReturnGoodsListActivity_ViewBinding<T extends ReturnGoodsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnGoodsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mGoodsList'", ListView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGoodsList = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
