/*
 * Binds the OK and cancel buttons, whose clicks both go to target.onClick, plus the reason
 * EditText, which gets no listener. The two button views are kept so unbind can remove their
 * listeners after nulling the three target fields.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds CancelOrderActivity's 3 view fields and the clicks of bt_buttonOK, buttonCancel, as
 * ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class CancelOrderActivity_ViewBinding<T extends CancelOrderActivity> implements Unbinder {
  protected T target;

  private View btButtonOKView;
  private View buttonCancelView;

  @UiThread
  public CancelOrderActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup, cast to Button, save for unbind, then attach the debounced listener; buttonCancel
    // below repeats the same four steps.
    view = Utils.findRequiredView(source, R.id.bt_buttonOK, "field 'mOk_btn' and method 'onClick'");
    target.mOk_btn = Utils.castView(view, R.id.bt_buttonOK, "field 'mOk_btn'", Button.class);
    btButtonOKView = view;
    // The listener captures target and stays attached to the button until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'mCancel_btn' and method 'onClick'");
    target.mCancel_btn = Utils.castView(view, R.id.buttonCancel, "field 'mCancel_btn'", Button.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a field, so a single typed lookup is enough and nothing is saved for unbind.
    target.mReasonEdit = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mReasonEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOk_btn = null;
    target.mCancel_btn = null;
    target.mReasonEdit = null;

    // Runs after the target fields are cleared; the saved views are nulled too, and target goes
    // last.
    btButtonOKView.setOnClickListener(null);
    btButtonOKView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;

    this.target = null;
  }
}
