/*
 * Binds AccountBalanceFragment's view fields from a root view and wires two clickable rows to its
 * onClick, keeping those rows so unbind can detach their listeners. unbind then nulls every bound
 * field and the target. The constructor must run before the fragment touches its views, and unbind
 * may run only once.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class AccountBalanceFragment_ViewBinding<T extends AccountBalanceFragment> implements Unbinder {
  protected T target;

  private View viewOption;

  private View viewBalanceMoney;

  @UiThread
  public AccountBalanceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, and the quoted
    // description is used in that error message.
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'mBalance'", TextView.class);
    target.mTvMyPoints = Utils.findRequiredViewAsType(source, R.id.tv_my_points, "field 'mTvMyPoints'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvFirstbuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_firstbuy_amount, "field 'mTvFirstbuyAmount'", TextView.class);
    target.mLayoutFirstbuy = Utils.findRequiredViewAsType(source, R.id.rl_firstbuy, "field 'mLayoutFirstbuy'", RelativeLayout.class);
    // The divider line is bound as a plain View, so no cast is needed.
    target.mLineFirstbuy = Utils.findRequiredView(source, R.id.line_firstbuy, "field 'mLineFirstbuy'");
    // One lookup serves both the mLayoutOption field and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_option, "field 'mLayoutOption' and method 'onClick'");
    target.mLayoutOption = Utils.castView(view, R.id.rl_option, "field 'mLayoutOption'", RelativeLayout.class);
    viewOption = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This row has no field; the view is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_balance_money, "method 'onClick'");
    viewBalanceMoney = view;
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
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBalance = null;
    target.mTvMyPoints = null;
    target.mTvCoupon = null;
    target.mTvFirstbuyAmount = null;
    target.mLayoutFirstbuy = null;
    target.mLineFirstbuy = null;
    target.mLayoutOption = null;

    // Clearing the listeners stops the views from holding a reference to the fragment.
    viewOption.setOnClickListener(null);
    viewOption = null;
    viewBalanceMoney.setOnClickListener(null);
    viewBalanceMoney = null;

    this.target = null;
  }
}
