/*
 * The constructor looks up the eight text views of one withdrawal row and writes each into the
 * holder. unbind sets all of them to null and releases the holder, so only one unbind is allowed.
 */
package com.gd.mall.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds WithDrawDetailAdapter.ViewHolder's 8 view fields, as ButterKnife.bind looks this class up
 * by name. Supports one bind and one unbind.
 */
public class WithDrawDetailAdapter$ViewHolder_ViewBinding<T extends WithDrawDetailAdapter.ViewHolder> implements Unbinder {
  /**
   * This field stays non-null from the constructor until unbind, and unbind uses it to detect a
   * repeat call.
   */
  protected T target;

  @UiThread
  public WithDrawDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view that is not a TextView, throws
    // IllegalStateException with the quoted field name in its message.
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'money'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'fee'", TextView.class);
    target.actualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'actualMoney'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'account'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here instead of nulling fields on a holder that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.type = null;
    target.date = null;
    target.money = null;
    target.fee = null;
    target.actualMoney = null;
    target.account = null;
    target.status = null;
    target.reply = null;

    // The target is cleared last, after every field, so the guard above only trips on a truly
    // repeated call.
    this.target = null;
  }
}
