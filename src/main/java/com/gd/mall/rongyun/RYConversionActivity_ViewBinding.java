/*
 * Wires RYConversionActivity to its layout in one pass: the title and enterStore text views go
 * into the activity's fields, and both the back and enterStore views forward their taps to the
 * activity's onClick. The constructor does every lookup at once, and unbind, called once, clears
 * the fields and listeners.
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
 * Binds RYConversionActivity's 2 view fields and the clicks of back, enterStore, as
 * ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class RYConversionActivity_ViewBinding<T extends RYConversionActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View enterStoreView;

  @UiThread
  public RYConversionActivity_ViewBinding(T target) {
    // Searches the whole window's decor view, so the activity's content view has to be set before
    // this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RYConversionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enterStore, "field 'enterStore' and method 'onClick'");
    target.enterStore = Utils.castView(view, R.id.enterStore, "field 'enterStore'", TextView.class);
    // The one lookup serves both the field and the click, and the view is kept here so unbind can
    // detach its listener later.
    enterStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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

    target.title = null;
    target.enterStore = null;

    backView.setOnClickListener(null);
    backView = null;
    enterStoreView.setOnClickListener(null);
    enterStoreView = null;

    this.target = null;
  }
}
