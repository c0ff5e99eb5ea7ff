/*
 * Fills the eight view fields of one goods row's holder from that row's view. There is no click
 * wiring and no one-argument constructor, so the caller must pass the row view as source. Every
 * lookup is required, so a row layout lacking any of the ids fails as soon as it is bound. unbind
 * nulls each field and then the target; a second unbind throws.
 */
package com.gd.mall.landmark.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds GoodsByProvinceAdapter.ViewHolder's 8 view fields, as ButterKnife.bind looks this class up
 * by name. Supports one bind and one unbind.
 */
public class GoodsByProvinceAdapter$ViewHolder_ViewBinding<T extends GoodsByProvinceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsByProvinceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.brandLogo = Utils.findRequiredViewAsType(source, R.id.iv_branc_logo, "field 'brandLogo'", ImageView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'brandName'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'coupon'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.mktPrice = Utils.findRequiredViewAsType(source, R.id.tv_mkt_price, "field 'mktPrice'", TextView.class);
    // addToCart is bound even though the holder's bindData always hides it, so the row layout must
    // still contain iv_add_to_cart.
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart, "field 'addToCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the check and the clearing. A null target means
    // unbind has already run.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.name = null;
    target.brandLogo = null;
    target.brandName = null;
    target.coupon = null;
    target.price = null;
    target.mktPrice = null;
    target.addToCart = null;

    this.target = null;
  }
}
