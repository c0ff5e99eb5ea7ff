/*
 * Attaches the four views of a recommended-goods row to a GoodsVH and later detaches them. The
 * constructor looks each view up by id under the row's root view and stores it in the holder's
 * matching field. unbind nulls those fields and drops the holder, so a binding can be released
 * only once.
 */
package com.gd.mall.shoppingcart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CartMultiTypeAdapter$GoodsVH_ViewBinding<T extends CartMultiTypeAdapter.GoodsVH> implements Unbinder {
  protected T target;

  @UiThread
  public CartMultiTypeAdapter$GoodsVH_ViewBinding(T target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCover = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;

    this.target = null;
  }
}
