/*
 * Looks up the product image and the new and old price text views under source, and stores them in
 * the item view's fields. Unbind nulls the three fields and target, so it can run only once after
 * construction.
 */
package com.gd.mall.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds FlashSaleItemView's 3 view fields, as ButterKnife.bind looks this class up by name.
 * Supports one bind and one unbind.
 */
public class FlashSaleItemView_ViewBinding<T extends FlashSaleItemView> implements Unbinder {
  protected T target;

  @UiThread
  public FlashSaleItemView_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id is iv_good_image, although the field is ivProductImage, so a layout change
    // must keep that id. Each lookup throws if its id is missing or the view's type differs.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'ivProductImage'", ImageView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvOldProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_product_price, "field 'tvOldProductPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProductImage = null;
    target.tvProductPrice = null;
    target.tvOldProductPrice = null;

    this.target = null;
  }
}
