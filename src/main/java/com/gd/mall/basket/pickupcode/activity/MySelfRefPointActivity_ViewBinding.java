/*
 * Binds rv_selfrefpoint and btn_add to MySelfRefPointActivity's fields and forwards debounced
 * btn_add clicks to its onClick. The button view is kept so unbind can detach its click listener.
 */
package com.gd.mall.basket.pickupcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class MySelfRefPointActivity_ViewBinding<T extends MySelfRefPointActivity> implements Unbinder {
  protected T target;

  private View btnAddView;

  @UiThread
  public MySelfRefPointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvSelfrefpoint = Utils.findRequiredViewAsType(source, R.id.rv_selfrefpoint, "field 'rvSelfrefpoint'", YCPullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws. A successful unbind clears both fields
    // and the button's listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvSelfrefpoint = null;
    target.btnAdd = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;

    this.target = null;
  }
}
