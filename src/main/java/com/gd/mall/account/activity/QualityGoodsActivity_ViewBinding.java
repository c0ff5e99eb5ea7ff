/*
 * Connects QualityGoodsActivity's five view fields to views found by id in an inflated layout, and
 * clears them again. These are a RecyclerView, two LinearLayouts, a CustomGridView and an
 * ImageView. Each lookup fails if the view is missing or has another type, and the field name
 * string is used in that failure's message. unbind nulls every field and then drops the target, so
 * a second call throws.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.CustomGridView;

public class QualityGoodsActivity_ViewBinding<T extends QualityGoodsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QualityGoodsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvBigBrand = Utils.findRequiredViewAsType(source, R.id.rv_big_brand, "field 'rvBigBrand'", RecyclerView.class);
        target.llFamousGoods = Utils.findRequiredViewAsType(source, R.id.ll_famous_goods, "field 'llFamousGoods'", LinearLayout.class);
        target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", CustomGridView.class);
        target.llSuper = Utils.findRequiredViewAsType(source, R.id.ll_super, "field 'llSuper'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvBigBrand = null;
        target.llFamousGoods = null;
        target.gvGoods = null;
        target.llSuper = null;
        target.back = null;

        // Dropping the target both releases the activity and marks these bindings as cleared.
        this.target = null;
    }
}
