/*
 * Binds and clears this fragment's three views through ButterKnife: the constructor looks each one
 * up by id in the inflated layout and casts it, and unbind nulls the fields again.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.BannerLayout;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;

public class NewDailyFragment_ViewBinding<T extends NewDailyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewDailyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all three.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.yc_base_ui_nested_scroll_id_content, "field 'mRecycleView'", RecyclerView.class);
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mPullToRefreshView'", YCPullToRefreshNestedScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.mRecycleView = null;
    target.mPullToRefreshView = null;

    this.target = null;
  }
}
