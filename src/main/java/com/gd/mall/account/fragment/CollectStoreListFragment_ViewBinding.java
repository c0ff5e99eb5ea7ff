/*
 * Assigns CollectStoreListFragment's pull-to-refresh list, empty image and error image by id,
 * using the same ids as the goods list binding. unbind nulls them, so the fragment stops
 * referencing the inflated views. The released target acts as the guard against a second call.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CollectStoreListFragment_ViewBinding<T extends CollectStoreListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CollectStoreListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.collect_listview, "field 'mListView'", PullToRefreshListView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.mEmptyView = null;
        target.mErrorView = null;

        this.target = null;
    }
}
