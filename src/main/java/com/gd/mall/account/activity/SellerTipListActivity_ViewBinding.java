/*
 * Binds five views of a seller tip list layout (two date texts, their containers and a query
 * button) into fields of the target activity, and clears them again. The constructor finds each
 * view by id in the source view and casts it to the field's type. unbind nulls those fields and
 * the stored target.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class SellerTipListActivity_ViewBinding<T extends SellerTipListActivity> implements Unbinder{
    protected T target;
    @UiThread
    public SellerTipListActivity_ViewBinding(T target, View source) {
        this.target=target;
        // ButterKnife uses the description string in the error it raises when the id is absent or
        // the view has another type.
        target.tvSdate=Utils.findRequiredViewAsType(source, R.id.tv_sdate, "field 'tvSdate'", TextView.class);
        target.layoutSdate=Utils.findRequiredViewAsType(source, R.id.layout_sdate, "field 'layoutSdate'", LinearLayout.class);
        target.tvEadte=Utils.findRequiredViewAsType(source, R.id.tv_eadte, "field 'tvEadte'", TextView.class);
        target.layoutEdate=Utils.findRequiredViewAsType(source, R.id.layout_edate, "field 'layoutEdate'", LinearLayout.class);
        target.btnQuery=Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btnQuery'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target=this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // passing.
        if (target==null)throw new IllegalStateException("Bindings already cleared.");
        target.tvSdate=null;
        target.layoutSdate=null;
        target.tvEadte=null;
        target.layoutEdate=null;
        target.btnQuery=null;
        this.target=null;
    }
}
