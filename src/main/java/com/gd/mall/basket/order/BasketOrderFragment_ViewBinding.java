/*
 * Connects a BasketOrderFragment's two list views to its fields. The constructor looks each one up
 * by id in the given root view and fails if it is missing or of the wrong type; unbind clears both
 * fields. unbind may be called only once per binding, and a second call throws
 * IllegalStateException.
 */
package com.gd.mall.basket.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class BasketOrderFragment_ViewBinding<T extends BasketOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BasketOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRvItems'", YCPullToRefreshRecyclerView.class);
    target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mTvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvItems = null;
    target.mTvEmptyView = null;

    this.target = null;
  }
}
