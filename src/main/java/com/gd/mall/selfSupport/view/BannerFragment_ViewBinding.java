/*
 * Puts BannerFragment's indicator and looping pager into its fields from the fragment's view, and
 * nulls them again in unbind, which may run only once.
 */
package com.gd.mall.selfSupport.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;

/**
 * Binds BannerFragment's 2 view fields, as ButterKnife.bind looks this class up by name. Supports
 * one bind and one unbind.
 */
public class BannerFragment_ViewBinding<T extends BannerFragment> implements Unbinder {
  protected T target;

  /**
   * There is no window-based constructor: the caller passes the view that holds indicator and
   * viewpager. Each must be of the named custom class, or the lookup throws.
   */
  @UiThread
  public BannerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", LoopViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicator = null;
    target.mViewPager = null;

    this.target = null;
  }
}
