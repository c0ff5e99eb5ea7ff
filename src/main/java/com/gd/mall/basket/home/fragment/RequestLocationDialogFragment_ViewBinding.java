/*
 * Binds the cancel and confirm buttons of RequestLocationDialogFragment and sends both, through
 * debouncing listeners, to the same onClick method, which tells them apart by view id. unbind
 * nulls the fields and removes both listeners, and throws if it is called a second time.
 */
package com.gd.mall.basket.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class RequestLocationDialogFragment_ViewBinding<T extends RequestLocationDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel button view, not a listener, so that unbind can clear its click handler.
   */
  private View cancelClickListener;
  /**
   * Holds the confirm button view for the same reason.
   */
  private View confirmClickListener;

  @UiThread
  public RequestLocationDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelClickListener = view;
    // Debouncing filters rapid repeated taps, so a double tap cannot dismiss the dialog and notify
    // the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view variable is reused; the cancel view is already kept in cancelClickListener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancel = null;
    target.btnConfirm = null;

    cancelClickListener.setOnClickListener(null);
    cancelClickListener = null;
    confirmClickListener.setOnClickListener(null);
    confirmClickListener = null;

    this.target = null;
  }
}
