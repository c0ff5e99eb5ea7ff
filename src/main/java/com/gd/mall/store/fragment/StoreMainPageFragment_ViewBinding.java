/*
 * Binds StoreMainPageFragment's eight view fields from the inflated layout and routes clicks on
 * the three entry views to the fragment's onClick. Each clickable view is also kept in its own
 * field so unbind can remove its listener. unbind clears target first, then the fragment's fields,
 * then the listeners. A second call throws because target is already null.
 */
package com.gd.mall.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;
import com.gd.mall.view.NoScrollGridView;
import com.gd.mall.view.ObservableScrollView;

public class StoreMainPageFragment_ViewBinding<T extends StoreMainPageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View newGoodsView;

  private View hotGoodsView;

  private View allGoodsView;

  @UiThread
  public StoreMainPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The plain View is fetched first because it is needed both for the cast field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.store_new_goods_enter, "field 'mNewGoodsBtn' and method 'onClick'");
    target.mNewGoodsBtn = Utils.castView(view, R.id.store_new_goods_enter, "field 'mNewGoodsBtn'", RelativeLayout.class);
    newGoodsView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come too close after another, then
    // forwards the view to the fragment's shared onClick, where the view id decides which list
    // opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPicLoopView = Utils.findRequiredViewAsType(source, R.id.store_main_page_pic_looper, "field 'mPicLoopView'", LoopViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.store_hot_goods_enter, "field 'mHotGoodsBtn' and method 'onClick'");
    target.mHotGoodsBtn = Utils.castView(view, R.id.store_hot_goods_enter, "field 'mHotGoodsBtn'", RelativeLayout.class);
    hotGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodsGridView = Utils.findRequiredViewAsType(source, R.id.store_hot_goods, "field 'mGoodsGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.store_all_goods_enter, "field 'mAllGoodsBtn' and method 'onClick'");
    target.mAllGoodsBtn = Utils.castView(view, R.id.store_all_goods_enter, "field 'mAllGoodsBtn'", TextView.class);
    allGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'mEmptyView'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.store_scroll_view, "field 'mScrollView'", ObservableScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewGoodsBtn = null;
    target.mPicLoopView = null;
    target.mIndicator = null;
    target.mHotGoodsBtn = null;
    target.mGoodsGridView = null;
    target.mAllGoodsBtn = null;
    target.mEmptyView = null;
    target.mScrollView = null;

    // The anonymous listeners hold the fragment as target, so removing them drops that reference
    // from the views.
    newGoodsView.setOnClickListener(null);
    newGoodsView = null;
    hotGoodsView.setOnClickListener(null);
    hotGoodsView = null;
    allGoodsView.setOnClickListener(null);
    allGoodsView = null;
  }
}
