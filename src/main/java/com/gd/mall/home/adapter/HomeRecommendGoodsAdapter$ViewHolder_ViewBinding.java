/*
 * Fills the view fields of a HomeRecommendGoodsAdapter.ViewHolder from its row layout and later
 * clears them. The constructor looks up each field by resource id inside the source view, throwing
 * if a view is missing or of the wrong type. unbind nulls the same fields and drops the target, so
 * each binding can be unbound once.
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

public class HomeRecommendGoodsAdapter$ViewHolder_ViewBinding<T extends HomeRecommendGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRecommendGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.describe = null;
    target.price = null;
    target.llContent = null;

    this.target = null;
  }
}
