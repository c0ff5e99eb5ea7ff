/*
 * Binds DataFragment2's pull-to-refresh list and empty view by id from the fragment's root view.
 * unbind nulls both fields, and a second unbind throws IllegalStateException because the target is
 * cleared on the first.
 */
package com.gd.mall.selfSupport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DataFragment2_ViewBinding<T extends DataFragment2> implements Unbinder {
	protected T target;

	@UiThread
	public DataFragment2_ViewBinding(T target, View source) {
		this.target = target;

		target.mPullListView = Utils.findRequiredViewAsType(source, R.id.pull_to_fresh_list, "field 'mPullListView'", PullToRefreshListView.class);
		// The empty view is looked up as a plain View, since the fragment only hands it to
		// setEmptyView.
		target.mEmptyView = Utils.findRequiredView(source, R.id.tv_empty_view, "field 'mEmptyView'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing these fields drops the fragment's references to the destroyed views.
		target.mPullListView = null;
		target.mEmptyView = null;

		this.target = null;
	}
}
