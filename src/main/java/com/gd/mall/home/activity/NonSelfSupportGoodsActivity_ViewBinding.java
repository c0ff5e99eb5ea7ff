/*
 * Links a NonSelfSupportGoodsActivity to its layout: the constructor fills three view fields from
 * the source view and sends back-button taps to the activity's onClick. unbind clears the fields,
 * detaches the back listener and drops the target, and a second call throws IllegalStateException.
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

public class NonSelfSupportGoodsActivity_ViewBinding<T extends NonSelfSupportGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back button's click listener.
   */
  private View backView;

  @UiThread
  public NonSelfSupportGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mMainViewPager'", YCCommonViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.yc_home_tab, "field 'mTabLayout'", YCTabLayout.class);
    target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener lets only the first tap of a rapid burst reach onClick.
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
    // The null target marks a finished unbind, so a repeat call fails here rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainViewPager = null;
    target.mTabLayout = null;
    target.tvAllType = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
