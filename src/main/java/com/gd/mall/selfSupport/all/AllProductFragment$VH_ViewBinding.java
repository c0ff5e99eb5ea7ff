/*
 * Connects a product cell holder to the six views of its layout, and later releases them. The
 * constructor looks each view up by id in the given root and assigns it to the holder's matching
 * field. unbind sets every one of those fields back to null and drops the holder.
 */
package com.gd.mall.selfSupport.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class AllProductFragment$VH_ViewBinding<T extends AllProductFragment.VH> implements Unbinder {
  protected T target;

  @UiThread
  public AllProductFragment$VH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type raises an exception whose message
    // uses the quoted field description.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_sail_count, "field 'count'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart, "field 'add'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.name = null;
    target.type = null;
    target.count = null;
    target.price = null;
    target.add = null;

    this.target = null;
  }
}
