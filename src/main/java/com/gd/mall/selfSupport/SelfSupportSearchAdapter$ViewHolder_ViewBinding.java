/*
 * Binds the five views of a SelfSupportSearchAdapter.ViewHolder from an inflated item view by
 * resource id, and clears them again on unbind. The constructor fills the holder's fields; unbind
 * nulls them and drops the holder, so it works once per binding.
 */
package com.gd.mall.selfSupport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class SelfSupportSearchAdapter$ViewHolder_ViewBinding<T extends SelfSupportSearchAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SelfSupportSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has a different type; the
        // quoted field name appears in that error.
        target.icon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'price'", TextView.class);
        target.offPrice = Utils.findRequiredViewAsType(source, R.id.goodsOffPrice, "field 'offPrice'", TextView.class);
        target.ziyingIcon = Utils.findRequiredViewAsType(source, R.id.ziyingIcon, "field 'ziyingIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.icon = null;
        target.name = null;
        target.price = null;
        target.offPrice = null;
        target.ziyingIcon = null;

        this.target = null;
    }
}
