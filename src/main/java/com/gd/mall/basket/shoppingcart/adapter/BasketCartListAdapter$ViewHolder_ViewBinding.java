/*
 * Binds the cart row holder's nine view fields to views in a row and later clears them. The
 * constructor looks up each view by resource id and casts it to the field's widget type. unbind
 * sets the same nine fields to null and then drops the holder reference. Each binding can
 * therefore be cleared only once.
 */
package com.gd.mall.basket.shoppingcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketCartListAdapter$ViewHolder_ViewBinding<T extends BasketCartListAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses this null check to detect a second
   * call.
   */
  protected T target;

  @UiThread
  public BasketCartListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // findRequiredViewAsType fails when source has no view with the id. The quoted text names the
    // field in that failure's message.
    target.ckGoods = Utils.findRequiredViewAsType(source, R.id.ck_goods, "field 'ckGoods'", CheckBox.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tvMinus and tvPlus are bound as ImageView, so the holder's fields must stay ImageView to
    // match these casts.
    target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tvPlus'", ImageView.class);
    target.llEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'llEditLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call has already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.ckGoods = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvWeight = null;
    target.tvPrice = null;
    target.tvMinus = null;
    target.tvCount = null;
    target.tvPlus = null;
    target.llEditLayout = null;
    this.target = null;
  }
}
