/*
 * Binds the poster ViewStub of BasketMainActivity from its layout view; unbind clears the field
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.gd.mall.basket.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketMainActivity_ViewBinding<T extends BasketMainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BasketMainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the source has no view with this id or that view is not a ViewStub.
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewStub = null;

        this.target = null;
    }
}
