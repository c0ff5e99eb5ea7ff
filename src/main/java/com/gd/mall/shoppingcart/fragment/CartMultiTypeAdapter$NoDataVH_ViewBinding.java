/*
 * Attaches the empty-cart row's button to a NoDataVH in the constructor, and in unbind nulls that
 * field and the held target.
 */
package com.gd.mall.shoppingcart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CartMultiTypeAdapter$NoDataVH_ViewBinding<T extends CartMultiTypeAdapter.NoDataVH> implements Unbinder {
  protected T target;

  @UiThread
  public CartMultiTypeAdapter$NoDataVH_ViewBinding(T target, View source) {
    this.target = target;

    // Construction fails if the layout has no view with this id, and the error names the field.
    target.mBtnToPushZQ = Utils.findRequiredViewAsType(source, R.id.btn_to_pushzq, "field 'mBtnToPushZQ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnToPushZQ = null;

    this.target = null;
  }
}
