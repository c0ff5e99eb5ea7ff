/*
 * Binds the coin-record fragment's pull-to-refresh list, its empty text, its total-cost container
 * and its total-fee text to the fragment's fields. unbind() nulls all four fields and throws if
 * the bindings were already cleared.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GDGoldCoinRecordFragment_ViewBinding<T extends GDGoldCoinRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GDGoldCoinRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshListView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    // The total-cost container is typed only as ViewGroup, so any layout class with the rv1 ID is
    // accepted.
    target.layoutTotalCost = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'layoutTotalCost'", ViewGroup.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_totalfee, "field 'tvTotalCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mListView = null;
    target.mEmpty = null;
    target.layoutTotalCost = null;
    target.tvTotalCost = null;

    this.target = null;
  }
}
