/*
 * Binds the tab strip and view pager of an OrderActivity layout into its fields and clears them on
 * unbind, which fails if called twice.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.TabStrip;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view with ID title_bar must be a TabStrip, otherwise the lookup throws, as it does for a
    // missing ID.
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTabStrip'", TabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabStrip = null;
    target.mViewPager = null;

    this.target = null;
  }
}
