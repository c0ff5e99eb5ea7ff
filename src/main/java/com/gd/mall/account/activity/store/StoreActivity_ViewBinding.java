/*
 * Connects StoreActivity's tab labels, indicators and ViewPager to views in the given root, and
 * sends clicks on the back image and both tab layouts to StoreActivity.onClick. It keeps its own
 * references to the three clickable views so that unbind() can remove their listeners. unbind()
 * clears the target's view fields and those references. A second call throws, because the target
 * is already null.
 */
package com.gd.mall.account.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewLayout1;

  private View viewLayout2;

  @UiThread
  public StoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup, and its value is copied to a field before the
    // next lookup.
    View view;
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvTab1'", TextView.class);
    target.viewIndicator1 = Utils.findRequiredView(source, R.id.indicator_1, "field 'viewIndicator1'");
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvTab2'", TextView.class);
    target.viewIndicator2 = Utils.findRequiredView(source, R.id.indicator_2, "field 'viewIndicator2'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_content, "field 'viewPager'", ViewPager.class);
    // The description names the onClick method and goes into the exception findRequiredView throws
    // if the id is not found.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_1, "method 'onClick'");
    viewLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "method 'onClick'");
    viewLayout2 = view;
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
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvTab1 = null;
    target.viewIndicator1 = null;
    target.tvTab2 = null;
    target.viewIndicator2 = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous objects that hold the final target, along with
    // the view references.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLayout1.setOnClickListener(null);
    viewLayout1 = null;
    viewLayout2.setOnClickListener(null);
    viewLayout2 = null;

    this.target = null;
  }
}
