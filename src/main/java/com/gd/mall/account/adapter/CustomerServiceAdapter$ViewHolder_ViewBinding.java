/*
 * Binds the four text fields of a customer-service row holder to the views with matching ids,
 * failing at once if an id is absent or has another type, and nulls them again in unbind.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CustomerServiceAdapter$ViewHolder_ViewBinding<T extends CustomerServiceAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws at the check below.
   */
  protected T target;

  @UiThread
  public CustomerServiceAdapter$ViewHolder_ViewBinding(final T target, View view) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWorktime = Utils.findRequiredViewAsType(view, R.id.tv_worktime, "field 'tvWorktime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvWx = null;
    target.tvPhone = null;
    target.tvWorktime = null;

    this.target = null;
  }
}
