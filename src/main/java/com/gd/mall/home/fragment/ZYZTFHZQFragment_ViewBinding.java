/*
 * Binds and clears this fragment's banner, inner pull-up grid and outer pull-to-refresh layout:
 * the constructor looks each one up by id in the inflated layout and casts it, and unbind nulls
 * them again.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.BannerLayout;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class ZYZTFHZQFragment_ViewBinding<T extends ZYZTFHZQFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ZYZTFHZQFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must provide all three.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerLayout.class);
    target.mPullRecycleView = Utils.findRequiredViewAsType(source, R.id.yc_base_ui_nested_scroll_id_content, "field 'mPullRecycleView'", YCPullToRefreshRecyclerView.class);
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mPullToRefreshView'", YCPullToRefreshNestedScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.mPullRecycleView = null;
    target.mPullToRefreshView = null;

    this.target = null;
  }
}
