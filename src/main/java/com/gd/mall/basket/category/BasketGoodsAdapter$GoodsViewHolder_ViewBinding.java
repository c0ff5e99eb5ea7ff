/*
 * Looks up and casts the eight views of a goods row into the GoodsViewHolder fields by resource
 * id, and unbind later sets them all back to null. Binding fails at once if any id is missing from
 * the row layout or has the wrong view type, and a second unbind throws because the target has
 * already been cleared.
 */
package com.gd.mall.basket.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketGoodsAdapter$GoodsViewHolder_ViewBinding<T extends BasketGoodsAdapter.GoodsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BasketGoodsAdapter$GoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or not of the given class, and the
    // field name in the string is used in that error message.
    target.mIvKind = Utils.findRequiredViewAsType(source, R.id.iv_kind, "field 'mIvKind'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvAddTo = Utils.findRequiredViewAsType(source, R.id.tv_add_to, "field 'mTvAddTo'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvShopSend = Utils.findRequiredViewAsType(source, R.id.tv_shop_send, "field 'mTvShopSend'", TextView.class);
    target.mTvPreSale = Utils.findRequiredViewAsType(source, R.id.tv_pre_sale, "field 'mTvPreSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvKind = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvAddTo = null;
    target.mTvOldPrice = null;
    target.mTvIntegral = null;
    target.mTvShopSend = null;
    target.mTvPreSale = null;

    this.target = null;
  }
}
