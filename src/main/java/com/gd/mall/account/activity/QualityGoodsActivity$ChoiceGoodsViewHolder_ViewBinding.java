/*
 * Butter Knife binding for a ChoiceGoodsViewHolder. The constructor finds the image, name, price
 * and coupon views by id in one inflated goods cell and assigns them to the holder. unbind sets
 * those four fields and the binding's own target to null, so each construction pairs with at most
 * one unbind.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class QualityGoodsActivity$ChoiceGoodsViewHolder_ViewBinding<T extends QualityGoodsActivity.ChoiceGoodsViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QualityGoodsActivity$ChoiceGoodsViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.ivBrand = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
        target.tvBrand = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvPrice = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCoupon = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivBrand = null;
        target.tvBrand = null;
        target.tvPrice = null;
        target.tvCoupon = null;
        this.target = null;
    }
}
