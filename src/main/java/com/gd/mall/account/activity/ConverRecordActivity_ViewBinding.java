/*
 * Looks up the pager and tab strip in a ConverRecordActivity layout, stores them in the activity's
 * fields, and clears those fields on unbind. The constructor must run first, and unbind can run
 * only once.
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

public class ConverRecordActivity_ViewBinding<T extends ConverRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConverRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this ID or the view is not a ViewPager. The quoted
    // text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'tabs'", TabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabs = null;

    this.target = null;
  }
}
