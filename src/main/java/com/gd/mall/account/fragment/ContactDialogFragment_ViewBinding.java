/*
 * Binds the close icon and the phone text of the contact dialog to the dialog's fields. Both views
 * are routed to the dialog's single onClick(View). The constructor finds and casts each view and
 * attaches a debouncing click listener to it. unbind() nulls the fields and detaches both
 * listeners, and it may run only once.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ContactDialogFragment_ViewBinding<T extends ContactDialogFragment> implements Unbinder {
  protected T bindingTarget;

  private View closeView;

  private View phoneView;

  @UiThread
  public ContactDialogFragment_ViewBinding(T bindingTarget, View source) {
    this.bindingTarget = bindingTarget;
    View view;
    // One lookup serves both the field and the click handler, so a missing iv_close fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    bindingTarget.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept only so that unbind() can remove this listener later.
    closeView = view;
    // DebouncingOnClickListener drops rapid repeated taps; the dialog's onClick tells the two
    // views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        bindingTarget.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    bindingTarget.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        bindingTarget.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T bindingTarget = this.bindingTarget;
    if (bindingTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    bindingTarget.ivClose = null;
    bindingTarget.tvPhone = null;

    // Removing the listeners drops their references to the dialog, so the views no longer keep it
    // reachable after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;

    this.bindingTarget = null;
  }
}
