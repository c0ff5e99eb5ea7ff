/*
 * Wires the landmark screen. One required pull-to-refresh scroll view goes into the activity's
 * mScrollView, and clicks on back reach the activity's onClick through a debouncing listener.
 * unbind undoes both and then clears the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.gd.mall.landmark.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Binds LandMarkActivity's 1 view field and the click of back, as ButterKnife.bind looks this class
 * up by name. Supports one bind and one unbind.
 */
public class LandMarkActivity_ViewBinding<T extends LandMarkActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public LandMarkActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandMarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a wrong
    // layout fails at bind time rather than later.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_scrollview, "field 'mScrollView'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;

    // Removing the listener ends the back view's hold on the listener that captures the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
