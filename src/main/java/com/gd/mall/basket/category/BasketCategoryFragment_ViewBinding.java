/*
 * Connects BasketCategoryFragment's four view fields to the inflated layout and sends clicks on
 * the search layout to onClickSearch. unbind reverses this: it clears the fields, removes the
 * click listener, and can be called only once.
 */
package com.gd.mall.basket.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class BasketCategoryFragment_ViewBinding<T extends BasketCategoryFragment> implements Unbinder {
  protected T target;

  private View searchLayoutView;

  @UiThread
  public BasketCategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a layout without the search box
    // fails as soon as the views are bound.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'onClickSearch'");
    target.mSearchLayout = butterknife.internal.Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    // The view is kept so that unbind can remove its click listener after the target's field is
    // cleared.
    searchLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been handled,
    // which stops a double tap from opening search twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch(v);
      }
    });
    target.mRvCatagory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_catagory, "field 'mRvCatagory'", RecyclerView.class);
    target.mRvItems = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRvItems'", YCPullToRefreshRecyclerView.class);
    target.mLlEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target is nulled at
    // the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchLayout = null;
    target.mRvCatagory = null;
    target.mRvItems = null;
    target.mLlEmpty = null;

    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;

    this.target = null;
  }
}
