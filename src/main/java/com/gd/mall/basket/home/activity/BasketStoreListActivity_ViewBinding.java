/*
 * Connects BasketStoreListActivity's bound fields to views found by id in its layout, and routes
 * taps on btn_choose through a debouncing listener to the activity's onClick. unbind reverses each
 * step by clearing the fields and the click listener and dropping the target. A second call to
 * unbind throws IllegalStateException.
 */
package com.gd.mall.basket.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class BasketStoreListActivity_ViewBinding<T extends BasketStoreListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View btnChooseView;

  @UiThread
  public BasketStoreListActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefreshView'", YCPullToRefreshRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onClick'");
    target.btnChoose = Utils.castView(view, R.id.btn_choose, "field 'btnChoose'", TextView.class);
    this.btnChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only after a completed unbind, so this check detects a repeated call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.tvAddress = null;
    target.pullToRefreshView = null;
    target.btnChoose = null;
    this.btnChooseView.setOnClickListener(null);
    this.btnChooseView = null;
    this.target = null;
  }
}
