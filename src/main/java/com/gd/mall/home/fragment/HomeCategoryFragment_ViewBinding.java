/*
 * Binds the two row containers of HomeCategoryFragment from its inflated view and clears them
 * again on unbind.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class HomeCategoryFragment_ViewBinding<T extends HomeCategoryFragment> implements Unbinder {

    protected T target;

    @UiThread
    public HomeCategoryFragment_ViewBinding(T target, View source){
        this.target = target;

        // Required lookup: it throws if the id is missing from the layout or the view is not a
        // LinearLayout.
        target.containerOne = Utils.findRequiredViewAsType(source,R.id.home_category_container_one,"field 'containerOne'",LinearLayout.class);
        target.containerTwo = Utils.findRequiredViewAsType(source,R.id.home_category_container_two,"field 'containerTwo'",LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.containerOne = null;
        target.containerTwo = null;
        this.target = null;
    }
}
