/*
 * Connects an online-store row holder's single views and its three product-panel arrays to the
 * views of an inflated row, and later clears them. Each array is built from three ids in a fixed
 * order, so index 0, 1 and 2 of every array refer to the same product panel. Unbind nulls all
 * fields and the stored holder, after which the binder refuses a second call.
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

public class OnLineShopAdapter$RecommendHolder_ViewBinding<T extends OnLineShopAdapter.RecommendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OnLineShopAdapter$RecommendHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each single lookup throws if the id is missing or the view has another class. The quoted
    // field name appears in that error.
    target.onLineItem = Utils.findRequiredViewAsType(source, R.id.on_line_item, "field 'onLineItem'", LinearLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'title'", TextView.class);
    target.soldcount = Utils.findRequiredViewAsType(source, R.id.sell_count, "field 'soldcount'", TextView.class);
    target.productcount = Utils.findRequiredViewAsType(source, R.id.procuct_count, "field 'productcount'", TextView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.btn_enter_store, "field 'enter'", Button.class);
    target.ziyingIcon = Utils.findRequiredViewAsType(source, R.id.ziyingIcon, "field 'ziyingIcon'", ImageView.class);
    // arrayOf keeps argument order, so layout_good, layout_good_1 and layout_good_2 become slots
    // 0, 1 and 2. The other three arrays follow the same order. Every element error names the
    // array field.
    target.layoutArr = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.layout_good, "field 'layoutArr'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout_good_1, "field 'layoutArr'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout_good_2, "field 'layoutArr'", LinearLayout.class));
    target.bannerArr = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'bannerArr'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_banner_1, "field 'bannerArr'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_banner_2, "field 'bannerArr'", ImageView.class));
    target.goodsNameArr = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'goodsNameArr'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_good_name_1, "field 'goodsNameArr'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_good_name_2, "field 'goodsNameArr'", TextView.class));
    target.goodsPriceArr = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'goodsPriceArr'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_good_price_1, "field 'goodsPriceArr'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_good_price_2, "field 'goodsPriceArr'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so this call throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onLineItem = null;
    target.logo = null;
    target.title = null;
    target.soldcount = null;
    target.productcount = null;
    target.enter = null;
    target.ziyingIcon = null;
    target.layoutArr = null;
    target.bannerArr = null;
    target.goodsNameArr = null;
    target.goodsPriceArr = null;

    this.target = null;
  }
}
