/*
 * Attaches CartGoodsVH's view fields to the views of one row and later detaches them. The
 * constructor looks up each of the thirteen views by id in source and assigns it to the matching
 * holder field. findRequiredViewAsType throws when a view is absent or of another type, naming the
 * field in the message. unbind sets those fields and the stored target to null, and a second call
 * throws IllegalStateException.
 */
package com.gd.mall.shoppingcart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CartGoodsVH_ViewBinding<T extends CartGoodsVH> implements Unbinder {
    /**
     * Kept so that unbind clears the same holder the constructor filled; null once unbind has run.
     */
    protected T target;

    @UiThread
    public CartGoodsVH_ViewBinding(T target, View source) {
        this.target = target;

        target.mShopNameLayout = Utils.findRequiredViewAsType(source, R.id.rl_shop_group, "field 'mShopNameLayout'", RelativeLayout.class);
        target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_product_check, "field 'mRadioButton'", RadioButton.class);
        target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'mProductIcon'", ImageView.class);
        target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mProductTitle'", TextView.class);
        target.mProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mProductDesc'", TextView.class);
        target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mProductPrice'", TextView.class);
        target.mProductHistroyPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_histroy_price, "field 'mProductHistroyPrice'", TextView.class);
        target.mProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mProductCount'", TextView.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopName'", TextView.class);
        target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'mEditLayout'", LinearLayout.class);
        target.mMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'mMinus'", TextView.class);
        target.mPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'mPlus'", TextView.class);
        target.mGroupRadio = Utils.findRequiredViewAsType(source, R.id.rb_shop_name, "field 'mGroupRadio'", RadioButton.class);
    }

    /**
     * Subclasses that override unbind must call this one so the holder's fields are cleared too.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeated call fails here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mShopNameLayout = null;
        target.mRadioButton = null;
        target.mProductIcon = null;
        target.mProductTitle = null;
        target.mProductDesc = null;
        target.mProductPrice = null;
        target.mProductHistroyPrice = null;
        target.mProductCount = null;
        target.mShopName = null;
        target.mEditLayout = null;
        target.mMinus = null;
        target.mPlus = null;
        target.mGroupRadio = null;

        this.target = null;
    }
}
