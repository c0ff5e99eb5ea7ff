/*
 * Finds the poster image, the grid's RecyclerView and the pull-to-refresh layout by id and assigns
 * them to HolidayPromotionFragment's fields. findRequiredViewAsType fails at bind time if an id is
 * missing or the view has a different type. unbind nulls all three fields and then the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;

public class HolidayPromotionFragment_ViewBinding<T extends HolidayPromotionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HolidayPromotionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgPoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'mImgPoster'", ImageView.class);
    // The grid is looked up under the nested scroll layout's content id, so the layout must give
    // its RecyclerView that id.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.yc_base_ui_nested_scroll_id_content, "field 'mRecycleView'", RecyclerView.class);
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mPullToRefreshView'", YCPullToRefreshNestedScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgPoster = null;
    target.mRecycleView = null;
    target.mPullToRefreshView = null;

    this.target = null;
  }
}
