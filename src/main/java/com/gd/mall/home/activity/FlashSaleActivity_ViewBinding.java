/*
 * Connects a FlashSaleActivity to its layout and tears that link down again. The constructor looks
 * up eight views in the source view and stores them in the activity's fields. It also routes taps
 * on the back, today and tomorrow areas to the activity's onClick. unbind clears those fields,
 * removes the three click listeners and drops the target, so it works only once.
 * Utils.findRequired* throws if an id is missing or the view has another type, so a layout lacking
 * any of these ids fails at bind time.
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

public class FlashSaleActivity_ViewBinding<T extends FlashSaleActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the activity gets no
   * field for them.
   */
  private View backView;

  private View todayView;

  private View tomorrowView;

  @UiThread
  public FlashSaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for the three click views; each is copied to its own field before the
    // next lookup.
    View view;
    target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mMainViewPager'", YCCommonViewPager.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvTodayDesc = Utils.findRequiredViewAsType(source, R.id.tv_today_desc, "field 'tvTodayDesc'", TextView.class);
    target.tvTomorrow = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow, "field 'tvTomorrow'", TextView.class);
    target.tvTomorrowDesc = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_desc, "field 'tvTomorrowDesc'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_time_desc2, "field 'tvTimeDesc2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // ButterKnife's DebouncingOnClickListener lets only the first of several rapid taps through,
    // so one burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today, "method 'onClick'");
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tomorrow, "method 'onClick'");
    tomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the null check below guard the whole teardown.
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainViewPager = null;
    target.tvToday = null;
    target.tvTodayDesc = null;
    target.tvTomorrow = null;
    target.tvTomorrowDesc = null;
    target.tvTimeDesc = null;
    target.tvTime = null;
    target.tvTimeDesc2 = null;

    // Each listener is detached before its reference is dropped, so the view no longer keeps the
    // activity reachable through the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    tomorrowView.setOnClickListener(null);
    tomorrowView = null;

    this.target = null;
  }
}
