/*
 * Binds DataFragment's pull-to-refresh list and empty view by id into its fields; unbind sets both
 * fields and the stored target back to null and throws if called twice.
 */
package com.gd.mall.selfSupport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DataFragment_ViewBinding<T extends DataFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DataFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mPullListView = Utils.findRequiredViewAsType(source, R.id.pull_to_fresh_list, "field 'mPullListView'", PullToRefreshListView.class);
        // The empty view is bound as a plain View, so no type is checked for it, unlike the list
        // above.
        target.mEmptyView = Utils.findRequiredView(source, R.id.tv_empty_view, "field 'mEmptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPullListView = null;
        target.mEmptyView = null;

        this.target = null;
    }
}
