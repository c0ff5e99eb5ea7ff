/*
 * The constructor finds each view of one flash-sale row and stores it in the holder's
 * package-visible fields. unbind nulls those fields and then drops the holder, so a second call to
 * unbind fails.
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

/**
 * Binds FlashSaleGoodsAdapter.ViewHolder's 6 view fields, as ButterKnife.bind looks this class up
 * by name. Supports one bind and one unbind.
 */
public class FlashSaleGoodsAdapter$ViewHolder_ViewBinding<T extends FlashSaleGoodsAdapter.ViewHolder> implements Unbinder {
  /**
   * This is the holder being filled. It becomes null once unbind has run, which is what the
   * already-cleared check tests.
   */
  protected T target;

  @UiThread
  public FlashSaleGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from the row or the view has
    // the wrong type. The error message names the quoted field, so a renamed or retyped view fails
    // on the first row created.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.mktPrice = Utils.findRequiredViewAsType(source, R.id.mkt_price, "field 'mktPrice'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.describe = null;
    target.price = null;
    target.mktPrice = null;
    target.btnBuy = null;
    target.llContent = null;

    this.target = null;
  }
}
