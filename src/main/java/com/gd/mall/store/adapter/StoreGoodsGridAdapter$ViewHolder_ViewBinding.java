/*
 * Butter Knife binding for the goods grid holder: the constructor finds the image and two text
 * views by id in the row view and assigns them to the holder, and unbind nulls them and throws if
 * it is called twice.
 */
package com.gd.mall.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class StoreGoodsGridAdapter$ViewHolder_ViewBinding<T extends StoreGoodsGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreGoodsGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view is not of
    // the requested type.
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
