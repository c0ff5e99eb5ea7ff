/*
 * Binds the three views of a FarmProductListAdapter.ViewHolder. The constructor finds each id in
 * the row view and assigns it to the holder's field, throwing if a view is missing or has another
 * type. unbind sets those fields and target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.gd.mall.farmProduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class FarmProductListAdapter$ViewHolder_ViewBinding<T extends FarmProductListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FarmProductListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
