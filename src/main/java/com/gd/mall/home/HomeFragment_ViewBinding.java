/*
 * Binds the views of the HomeFragment layout to the fragment's fields and clears them again. The
 * constructor looks up each required id in the given root view and casts it to the field's type,
 * so the root must already hold every listed id, or ButterKnife throws. unbind then sets each of
 * those same fields to null and drops its reference to the fragment. A second unbind call finds no
 * target and throws, so each binding is unbound exactly once.
 */
package com.gd.mall.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.YCViewPager;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;
import com.gd.mall.view.scalebanber.ScaleBannerView;
import com.gd.mall.view.viewpager.YCCirclePageIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. It stores the target first so that unbind can later find it, then
   * assigns fifteen fields in order. The last argument of each lookup is the text ButterKnife puts
   * in its error when that id is missing.
   */
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchView'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mScrollView'", YCPullToRefreshNestedScrollLayout.class);
    // The two title bar sides are fetched without a cast, so their fields take any View.
    target.titlebarLeft = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft'");
    target.titlebarRight = Utils.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
    target.ivZtfhzq = Utils.findRequiredViewAsType(source, R.id.iv_ztfhzq, "field 'ivZtfhzq'", ImageView.class);
    target.ivClzzq = Utils.findRequiredViewAsType(source, R.id.iv_clzzq, "field 'ivClzzq'", ImageView.class);
    target.ivZyZq = Utils.findRequiredViewAsType(source, R.id.iv_zy_zq, "field 'ivZyZq'", ImageView.class);
    target.ivFzyZq = Utils.findRequiredViewAsType(source, R.id.iv_fzy_zq, "field 'ivFzyZq'", ImageView.class);
    target.ivJrhdzq = Utils.findRequiredViewAsType(source, R.id.iv_jrhdzq, "field 'ivJrhdzq'", ImageView.class);
    target.ivJrhdzq2 = Utils.findRequiredViewAsType(source, R.id.iv_jrhdzq2, "field 'ivJrhdzq2'", ImageView.class);
    target.categoryViewpager = Utils.findRequiredViewAsType(source, R.id.category_viewpager, "field 'categoryViewpager'", YCViewPager.class);
    target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.category_indicator, "field 'categoryIndicator'", YCCirclePageIndicator.class);
    target.zqBanner = Utils.findRequiredViewAsType(source, R.id.zq_banner, "field 'zqBanner'", ScaleBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchView = null;
    target.ivMore = null;
    target.mIvScan = null;
    target.mScrollView = null;
    target.titlebarLeft = null;
    target.titlebarRight = null;
    target.ivZtfhzq = null;
    target.ivClzzq = null;
    target.ivZyZq = null;
    target.ivFzyZq = null;
    target.ivJrhdzq = null;
    target.ivJrhdzq2 = null;
    target.categoryViewpager = null;
    target.categoryIndicator = null;
    target.zqBanner = null;

    // Clearing the target last is what makes the guard above trip on a second call.
    this.target = null;
  }
}
