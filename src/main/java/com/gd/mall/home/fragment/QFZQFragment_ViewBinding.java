/*
 * Binds the fragment's single pull-to-refresh list by id when constructed and clears it on unbind;
 * a missing or mistyped view throws during binding.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class QFZQFragment_ViewBinding<T extends QFZQFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QFZQFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mRefreshView'", YCPullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshView = null;

    this.target = null;
  }
}
