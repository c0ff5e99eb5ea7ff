/*
 * Binds the pull-to-refresh view of PushZQFragment, failing when the layout lacks that id, and
 * clears the field again on unbind.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class PushZQFragment_ViewBinding<T extends PushZQFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PushZQFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mPullToRefreshView'", YCPullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPullToRefreshView = null;

        this.target = null;
    }
}
