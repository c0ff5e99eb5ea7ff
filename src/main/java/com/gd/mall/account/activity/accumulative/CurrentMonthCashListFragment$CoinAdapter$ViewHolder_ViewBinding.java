/*
 * Binds the three TextViews of a cash-list row holder to the views in an inflated row, and clears
 * them again on unbind.
 */
package com.gd.mall.account.activity.accumulative;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CurrentMonthCashListFragment$CoinAdapter$ViewHolder_ViewBinding<T extends CurrentMonthCashListFragment.CoinAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the row layout lacks that id or the view
   * found is not a TextView.
   */
  @UiThread
  public CurrentMonthCashListFragment$CoinAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  /**
   * A second call throws, because the first one clears the three fields and then sets target to
   * null.
   */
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
