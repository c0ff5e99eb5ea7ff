/*
 * Assigns the class cell's icon and title from the cell view when the holder is created. unbind
 * clears both fields and then the target.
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

/**
 * Binds FarmProductClassAdapter.ViewHolder's 2 view fields, as ButterKnife.bind looks this class up
 * by name. Supports one bind and one unbind.
 */
public class FarmProductClassAdapter$ViewHolder_ViewBinding<T extends FarmProductClassAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FarmProductClassAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if farm_product_class_item lacks the id or holds another view type, with the quoted
    // field name in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_class_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.title = null;

    // Releasing target lets the holder be collected.
    this.target = null;
  }
}
