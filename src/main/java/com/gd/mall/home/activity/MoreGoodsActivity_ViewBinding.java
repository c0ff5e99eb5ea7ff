/*
 * Connects an activity's title text, pull-to-refresh grid and empty-state text to its fields, and
 * sends taps on the back view to its onClick. The constructor finds every view under one root
 * view. Unbind sets the fields back to null and removes the listener, and it may be called only
 * once after binding.
 */
package com.gd.mall.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * Binds MoreGoodsActivity's 3 view fields and the click of back, as ButterKnife.bind looks this
 * class up by name. Supports one bind and one unbind.
 */
public class MoreGoodsActivity_ViewBinding<T extends MoreGoodsActivity> implements Unbinder {
  /**
   * Set back to null by unbind, and that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener it set here.
   */
  private View backView;

  @UiThread
  public MoreGoodsActivity_ViewBinding(T target) {
    // Searches the window's whole decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with the quoted field name in its message, when source has no
    // view with that id or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshGridView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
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
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mListView = null;
    target.mEmpty = null;

    // Removing the listener means the back view no longer holds a reference to the activity
    // through the anonymous class.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
