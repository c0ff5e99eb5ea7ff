/*
 * Wires RYConversionListActivity to its layout: the titleName view goes into the activity's title
 * field, and taps on back call backClick, which ignores the tapped view. unbind clears both and
 * may only run once.
 */
package com.gd.mall.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds RYConversionListActivity's 1 view field and the click of back, as ButterKnife.bind looks
 * this class up by name. Supports one bind and one unbind.
 */
public class RYConversionListActivity_ViewBinding<T extends RYConversionListActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public RYConversionListActivity_ViewBinding(T target) {
    // Looks in the window's decor view, so setContentView must already have run; a missing
    // titleName or back view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RYConversionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    // Detaching the listener stops the back view from holding the activity through its anonymous
    // listener after unbind.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
