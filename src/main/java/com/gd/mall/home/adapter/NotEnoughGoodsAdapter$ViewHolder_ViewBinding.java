/*
 * The constructor stores the three cell views of NotEnoughGoodsAdapter.ViewHolder, and unbind
 * clears them along with the target. A second unbind throws.
 */
package com.gd.mall.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds NotEnoughGoodsAdapter.ViewHolder's 3 view fields, as ButterKnife.bind looks this class up
 * by name. Supports one bind and one unbind.
 */
public class NotEnoughGoodsAdapter$ViewHolder_ViewBinding<T extends NotEnoughGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NotEnoughGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field names differ from the view ids here, for example icon is bound to iv_produt_image.
    // A missing id or a wrong view type throws IllegalStateException naming the quoted field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_produt_image, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.name = null;
    target.price = null;

    this.target = null;
  }
}
