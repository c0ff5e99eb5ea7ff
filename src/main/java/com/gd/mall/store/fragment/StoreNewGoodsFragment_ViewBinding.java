/*
 * Fills the new-goods store tab's three views from the fragment's root: the goods grid, the
 * empty-state layout and the pull-to-refresh scroll view. There are no click bindings, so unbind
 * only nulls these fields and the target, and it throws if run twice.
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

/**
 * Binds StoreNewGoodsFragment's 3 view fields, as ButterKnife.bind looks this class up by name.
 * Supports one bind and one unbind.
 */
public class StoreNewGoodsFragment_ViewBinding<T extends StoreNewGoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreNewGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.store_goods_grid, "field 'mGridView'", NoScrollGridView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'mEmptyView'", LinearLayout.class);
    // A missing scroll_view id, or a view of another type, throws with this field named in the
    // message.
    target.mScollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.mEmptyView = null;
    target.mScollView = null;

    this.target = null;
  }
}
