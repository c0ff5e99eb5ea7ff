/*
 * Binds the four text views of one payment-record list row onto a CoinAdapter.ViewHolder, and
 * clears them again. The constructor looks up each view by id in the row's source view. unbind
 * nulls those fields and then the target, so it can run only once.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class PaymentRecordActivity$CoinAdapter$ViewHolder_ViewBinding<T extends PaymentRecordActivity.CoinAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentRecordActivity$CoinAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTradersType = Utils.findRequiredViewAsType(source, R.id.tv_tradersType, "field 'tvTradersType'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTradersType = null;
    target.tvUser = null;
    target.tvDate = null;
    target.tvMoney = null;

    this.target = null;
  }
}
