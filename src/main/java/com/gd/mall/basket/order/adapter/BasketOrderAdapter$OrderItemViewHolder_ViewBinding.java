/*
 * Binds the ten view fields of an order-list row holder to views looked up by id in the row's
 * view, and clears them again on unbind. The constructor fills each field with
 * Utils.findRequiredViewAsType, which fails if the id is missing or the view is of the wrong type;
 * the quoted field name is only used in that error message. unbind may succeed only once: it nulls
 * every field, then the stored target, so a second call throws.
 */
package com.gd.mall.basket.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketOrderAdapter$OrderItemViewHolder_ViewBinding<T extends BasketOrderAdapter.OrderItemViewHolder> implements Unbinder {
    /**
     * Holder whose fields are filled here; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    @UiThread
    public BasketOrderAdapter$OrderItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup must succeed, so the layout given as source must contain all ten ids with
        // matching view types.
        target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
        target.mLlGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ll_goods_icon, "field 'mLlGoodsIcon'", ConstraintLayout.class);
        target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
        target.mSendPrice = Utils.findRequiredViewAsType(source, R.id.send_price, "field 'mSendPrice'", TextView.class);
        target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'mGoodsNum'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        target.mTvAction1 = Utils.findRequiredViewAsType(source, R.id.tv_action_1, "field 'mTvAction1'", TextView.class);
        target.mTvPickNumber = Utils.findRequiredViewAsType(source, R.id.tv_pick_number, "field 'mTvPickNumber'", TextView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'mIvShopIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOrderStatus = null;
        target.mLlGoodsIcon = null;
        target.mGoodsPrice = null;
        target.mSendPrice = null;
        target.mGoodsNum = null;
        target.mTvAction = null;
        target.mTvAction1 = null;
        target.mTvPickNumber = null;
        target.mTvShopName = null;
        target.mIvShopIcon = null;

        // Cleared last, after the fields, so the holder is no longer referenced once unbinding is
        // done.
        this.target = null;
    }
}
