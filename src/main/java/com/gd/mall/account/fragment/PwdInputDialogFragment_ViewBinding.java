/*
 * Binds the password dialog's input field and its OK button to fields, and routes taps on OK and
 * Cancel to the dialog's single onClick(View). The constructor wires the views in order: password
 * field, OK, Cancel. unbind() nulls the fields, detaches both click listeners and throws if called
 * a second time.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class PwdInputDialogFragment_ViewBinding<T extends PwdInputDialogFragment> implements Unbinder {
  protected T bindingTarget;

  private View okButtonView;

  private View cancelButtonView;

  @UiThread
  public PwdInputDialogFragment_ViewBinding(T bindingTarget, View source) {
    this.bindingTarget = bindingTarget;
    // The password field is only looked up and cast; it gets no listener.
    bindingTarget.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_buttonOK, "field 'btButtonOK' and method 'onClick'");
    bindingTarget.btButtonOK = Utils.castView(view, R.id.bt_buttonOK, "field 'btButtonOK'", Button.class);
    okButtonView = view;
    // Debounced so that a quick double tap on OK reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        bindingTarget.onClick(clicked);
      }
    });
    // Cancel has no field of its own; its view is held only so unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onClick'");
    cancelButtonView = view;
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

    bindingTarget.editPassword = null;
    bindingTarget.btButtonOK = null;

    // Detaching these listeners drops their references to the dialog; the held views would be null
    // and throw if unbind() were reached twice, which the check above prevents.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    this.bindingTarget = null;
  }
}
