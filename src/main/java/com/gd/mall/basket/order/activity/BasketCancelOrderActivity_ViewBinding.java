/*
 * Connects BasketCancelOrderActivity's reason field and two buttons to its fields, and routes
 * clicks on both buttons to its onClick, which tells them apart by view id. Construction fails if
 * a view is missing or of the wrong type. The button views are kept so unbind can detach their
 * listeners and clear every field. unbind may be called only once, and a second call throws
 * IllegalStateException.
 */
package com.gd.mall.basket.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketCancelOrderActivity_ViewBinding<T extends BasketCancelOrderActivity> implements Unbinder {
  protected T target;

  private View okView;
  private View cancelView;

  @UiThread
  public BasketCancelOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mReasonEdit = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mReasonEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_buttonOK, "field 'mOk_btn' and method 'onClick'");
    target.mOk_btn = Utils.castView(view, R.id.bt_buttonOK, "field 'mOk_btn'", Button.class);
    this.okView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing a click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'mCancel_btn' and method 'onClick'");
    target.mCancel_btn = Utils.castView(view, R.id.buttonCancel, "field 'mCancel_btn'", Button.class);
    this.cancelView = view;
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

    target.mReasonEdit = null;
    target.mOk_btn = null;
    target.mCancel_btn = null;

    this.okView.setOnClickListener(null);
    this.okView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;

    this.target = null;
  }
}
