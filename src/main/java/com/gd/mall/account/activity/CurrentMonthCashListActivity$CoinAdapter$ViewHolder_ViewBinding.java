/*
 * Copies the three required text views out of a list row view into a row holder's fields, and
 * clears them again on unbind. The constructor looks up each view by id and expected type. Unbind
 * nulls the fields and then the target, so a second call to unbind throws.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CurrentMonthCashListActivity$CoinAdapter$ViewHolder_ViewBinding<T extends CurrentMonthCashListActivity.CoinAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CurrentMonthCashListActivity$CoinAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same holder later.
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.tvMoney = null;
    target.tvDesc = null;

    this.target = null;
  }
}
