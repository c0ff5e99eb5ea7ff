/*
 * Fills a purchase-record row's four text fields (buyer, quantity, price and time) from the row
 * view. The holder stays in target until unbind clears those fields.
 */
package com.gd.mall.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds ProductPurshaseHistoryAdapter.ViewHolder's 4 view fields, as ButterKnife.bind looks this
 * class up by name. Supports one bind and one unbind.
 */
public class ProductPurshaseHistoryAdapter$ViewHolder_ViewBinding<T extends ProductPurshaseHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductPurshaseHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must be a TextView in the row layout, or the lookup throws with the quoted field
    // name.
    target.buyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'buyer'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buyer = null;
    target.num = null;
    target.price = null;
    target.time = null;

    this.target = null;
  }
}
