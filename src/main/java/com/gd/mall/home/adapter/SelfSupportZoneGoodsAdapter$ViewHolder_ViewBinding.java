/*
 * Connects a SelfSupportZoneGoodsAdapter.ViewHolder to its row view: the constructor finds the
 * icon, description, price, market price and content container by id and writes them into the
 * holder, and unbind clears them together with the stored target. Each lookup through
 * Utils.findRequiredViewAsType throws when the id is missing or the view has another type, naming
 * the field.
 */
package com.gd.mall.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class SelfSupportZoneGoodsAdapter$ViewHolder_ViewBinding<T extends SelfSupportZoneGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelfSupportZoneGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.mktPrice = Utils.findRequiredViewAsType(source, R.id.mkt_price, "field 'mktPrice'", TextView.class);
    // llContent is type-checked as RelativeLayout, so the ll_content view in the row layout must
    // be one.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; the first clears target and a second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.describe = null;
    target.price = null;
    target.mktPrice = null;
    target.llContent = null;

    // Dropping the target reference lets the holder be released and marks the binding as spent.
    this.target = null;
  }
}
