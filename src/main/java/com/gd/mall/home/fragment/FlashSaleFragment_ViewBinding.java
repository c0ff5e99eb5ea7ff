/*
 * Finds the pull-to-refresh view by id and assigns it to FlashSaleFragment's field, failing at
 * bind time if the layout lacks that id or the view has another type. unbind clears the field and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class FlashSaleFragment_ViewBinding<T extends FlashSaleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlashSaleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mPullToRefreshView'", YCPullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshView = null;

    this.target = null;
  }
}
