/*
 * Binds the row views of the pay-record list's view holder. The constructor looks up nine views in
 * an inflated row by resource id and stores each one in the matching holder field. unbind later
 * nulls those fields and the held target. unbind must follow construction and may run only once,
 * because a second call finds target already null and throws.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class UserPayRecordActivity$PayListAdapter$ViewHolder_ViewBinding<T extends UserPayRecordActivity.PayListAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public UserPayRecordActivity$PayListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row or the view has another type, the
    // call fails, and the quoted field name shows which binding broke.
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvTradersType = Utils.findRequiredViewAsType(source, R.id.tv_tradersType, "field 'tvTradersType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.layoutCancel = Utils.findRequiredViewAsType(source, R.id.layout_cancel, "field 'layoutCancel'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the holder's references to the row's views once the binding is
    // released.
    target.tvUser = null;
    target.tvTradersType = null;
    target.tvDate = null;
    target.tvMoney = null;
    target.tvCoupon = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.layoutCancel = null;
    target.tvStatus = null;

    this.target = null;
  }
}
