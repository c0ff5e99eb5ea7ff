/*
 * Binds a product row's ten views into the matching fields of a
 * DataFragment.ProductAdapter.ViewHolder, and clears them again. The constructor looks up each
 * view by id in the row view. unbind nulls the same fields and then the target reference, so a
 * second unbind finds target null and throws.
 */
package com.gd.mall.selfSupport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class DataFragment$ProductAdapter$ViewHolder_ViewBinding<T extends DataFragment.ProductAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder from construction until unbind and is null afterwards, which unbind
     * uses to detect a repeated call.
     */
    protected T target;

    @UiThread
    public DataFragment$ProductAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup takes the row view, a layout id, a description used in the error text and
        // the expected type. A missing id or a view of another type makes binding fail here rather
        // than at first use.
        target.mIcon_iv = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'mIcon_iv'", ImageView.class);
        target.mName_tv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName_tv'", TextView.class);
        target.mType_tv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType_tv'", TextView.class);
        target.mCount_tv = Utils.findRequiredViewAsType(source, R.id.tv_sail_count, "field 'mCount_tv'", TextView.class);
        target.mPrice_tv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice_tv'", TextView.class);
        target.mAdd_iv = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart, "field 'mAdd_iv'", ImageView.class);
        target.mBrandlogo_iv = Utils.findRequiredViewAsType(source, R.id.iv_branc_logo, "field 'mBrandlogo_iv'", ImageView.class);
        target.mBrandname_tv = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mBrandname_tv'", TextView.class);
        target.mktprice_tv = Utils.findRequiredViewAsType(source, R.id.tv_mkt_price, "field 'mktprice_tv'", TextView.class);
        target.mGo_bt = Utils.findRequiredViewAsType(source, R.id.btn_go_buy, "field 'mGo_bt'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the field clearing work on the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIcon_iv = null;
        target.mName_tv = null;
        target.mType_tv = null;
        target.mCount_tv = null;
        target.mPrice_tv = null;
        target.mAdd_iv = null;
        target.mBrandlogo_iv = null;
        target.mBrandname_tv = null;
        target.mktprice_tv = null;
        target.mGo_bt = null;

        // Dropping the reference marks this binding as spent.
        this.target = null;
    }
}
