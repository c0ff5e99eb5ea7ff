/*
 * Fills the eight view fields of a BasketGoodsListAdapter.ViewHolder from its item layout and
 * clears them again on unbind. Each lookup uses ButterKnife's required-view helper, which throws
 * an exception naming the field when the id is absent or the view has the wrong type. A mismatched
 * layout therefore fails as soon as the holder is built, rather than later when a field is used.
 */
package com.gd.mall.basket.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketGoodsListAdapter$ViewHolder_ViewBinding<T extends BasketGoodsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BasketGoodsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // ivKind is the only ImageView; the other seven lookups expect TextViews.
    target.ivKind = Utils.findRequiredViewAsType(source, R.id.iv_kind, "field 'ivKind'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvAddTo = Utils.findRequiredViewAsType(source, R.id.tv_add_to, "field 'tvAddTo'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvShopSend = Utils.findRequiredViewAsType(source, R.id.tv_shop_send, "field 'mTvShopSend'", TextView.class);
    target.mTvPreSale = Utils.findRequiredViewAsType(source, R.id.tv_pre_sale, "field 'mTvPreSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.ivKind = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvAddTo = null;
    target.mTvIntegral = null;
    target.mTvShopSend = null;
    target.mTvPreSale = null;
    this.target = null;
  }
}
