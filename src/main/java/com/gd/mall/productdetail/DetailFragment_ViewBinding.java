/*
 * Fills five fragment fields from the fragment's view: the product icon, name and price views, the
 * tab layout and the pager. unbind clears them again. No listeners are set, so unbind only nulls
 * fields.
 */
package com.gd.mall.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds DetailFragment's 5 view fields, as ButterKnife.bind looks this class up by name. Supports
 * one bind and one unbind.
 */
public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or not of the stated class, so the layout must carry
    // all five ids.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'mIcon'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_info, "field 'mProductName'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mProductPrice'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mProductName = null;
    target.mProductPrice = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Drops the reference to the fragment.
    this.target = null;
  }
}
