/*
 * Binds LeijiCostActivity's pager and tab strip to views in the inflated layout and clears them on
 * unbind, which may be called only once.
 */
package com.gd.mall.account.activity.accumulative;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.TabStrip;

public class LeijiCostActivity_ViewBinding<T extends LeijiCostActivity> implements Unbinder {
  protected T target;

  /**
   * Both lookups throw if the id is missing or the view has the wrong type; the tab strip is taken
   * from the title_bar id.
   */
  @UiThread
  public LeijiCostActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'tabs'", TabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is set to null after the fields are cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabs = null;


    this.target = null;
  }
}
