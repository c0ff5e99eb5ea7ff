/*
 * Binds CouponGoodsActivity's pager, tab layout and "all types" text to its fields, and sends
 * back-view clicks to the activity's onClick. unbind clears those fields and the listener and
 * drops the target, and a second call throws.
 */
package com.gd.mall.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.YCCommonViewPager;
import com.gd.mall.view.YCTabLayout;

public class CouponGoodsActivity_ViewBinding<T extends CouponGoodsActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public CouponGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mMainViewPager'", YCCommonViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.yc_home_tab, "field 'mTabLayout'", YCTabLayout.class);
    target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
    // The description string names the method, not a field, for ButterKnife's missing-view error.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainViewPager = null;
    target.mTabLayout = null;
    target.tvAllType = null;

    // The listener is removed before the view reference is dropped, so the back view no longer
    // calls the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
