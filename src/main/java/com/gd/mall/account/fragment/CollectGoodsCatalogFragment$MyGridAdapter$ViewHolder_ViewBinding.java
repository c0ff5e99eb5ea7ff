/*
 * Binds the catalog name text view of one grid cell into its view holder's textView1 field and
 * clears it on unbind. The holder's bindData writes each catalog's label into this field.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CollectGoodsCatalogFragment$MyGridAdapter$ViewHolder_ViewBinding<T extends CollectGoodsCatalogFragment.MyGridAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CollectGoodsCatalogFragment$MyGridAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A cell layout without this id, or one with a non-TextView at this id, fails here at bind
        // time.
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.catalog_name, "field 'textView1'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView1 = null;

        this.target = null;
    }
}
