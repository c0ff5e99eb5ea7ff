/*
 * Binds and releases the view fields of AfterServiceAdapter.MyHolder, following ButterKnife's
 * Unbinder pattern. The constructor looks up each id in source and assigns the view to the
 * matching holder field. unbind sets those same fields back to null and then clears target, so the
 * holder must not use its views after unbinding, and a second unbind throws.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * The type parameter lets this binding serve MyHolder or any subclass of it.
 */
public class AfterServiceAdapter$MyHolder_ViewBinding<T extends AfterServiceAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AfterServiceAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted field name appears in the error. lineAddress, lineLogistics and
    // lineRefuse are plain View fields, so they use findRequiredView instead.
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'shopIcon'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.afterReason = Utils.findRequiredViewAsType(source, R.id.after_reason, "field 'afterReason'", TextView.class);
    target.lineAddress = Utils.findRequiredView(source, R.id.line_address, "field 'lineAddress'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.lineLogistics = Utils.findRequiredView(source, R.id.line_logistics, "field 'lineLogistics'");
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.lineRefuse = Utils.findRequiredView(source, R.id.line_refuse, "field 'lineRefuse'");
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.llRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. The exception makes a double unbind visible
    // instead of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopIcon = null;
    target.shopName = null;
    target.orderStatus = null;
    target.orderId = null;
    target.goodsIcon = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsNum = null;
    target.priceLayout = null;
    target.afterReason = null;
    target.lineAddress = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.lineLogistics = null;
    target.tvLogistics = null;
    target.llLogistics = null;
    target.btnCancel = null;
    target.llCancel = null;
    target.lineRefuse = null;
    target.tvRefuse = null;
    target.llRefuse = null;

    // Dropping the holder reference lets the holder be garbage-collected and marks this binding as
    // cleared for the check above.
    this.target = null;
  }
}
