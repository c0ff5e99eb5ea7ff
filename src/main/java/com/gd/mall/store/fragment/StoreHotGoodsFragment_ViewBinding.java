/*
 * Binds StoreHotGoodsFragment's three view fields from the inflated layout and clears them on
 * unbind. The constructor looks up each required view by id and type. unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.gd.mall.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.NoScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class StoreHotGoodsFragment_ViewBinding<T extends StoreHotGoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreHotGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mScollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScollView'", PullToRefreshScrollView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.store_goods_grid, "field 'mGridView'", NoScrollGridView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the check above instead
    // of touching the fragment again.
    this.target = null;

    target.mScollView = null;
    target.mGridView = null;
    target.mEmptyView = null;
  }
}
