/*
 * Assigns CollectGoodsCatalogFragment's grid and error image from the inflated layout by id, and
 * unbind nulls them so the fragment no longer holds those views.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CollectGoodsCatalogFragment_ViewBinding<T extends CollectGoodsCatalogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CollectGoodsCatalogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.catalogGridview = Utils.findRequiredViewAsType(source, R.id.catalog_gridview, "field 'catalogGridview'", GridView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.catalogGridview = null;
        target.errorView = null;

        this.target = null;
    }
}
