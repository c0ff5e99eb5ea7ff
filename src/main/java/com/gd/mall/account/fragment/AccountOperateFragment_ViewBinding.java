/*
 * Binds the operations grid from a fragment's layout into the fragment's gvOperate field, and
 * clears that field again on unbind.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class AccountOperateFragment_ViewBinding<T extends AccountOperateFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AccountOperateFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no such id or the view is not a GridView.
        target.gvOperate = Utils.findRequiredViewAsType(source, R.id.gv_operate, "field 'gvOperate'", GridView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gvOperate = null;

        this.target = null;
    }
}
