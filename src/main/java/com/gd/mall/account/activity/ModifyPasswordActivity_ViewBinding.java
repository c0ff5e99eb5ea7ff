/*
 * Assigns ModifyPasswordActivity's two password fields, reset button and two visibility checkboxes
 * from the inflated layout, and forwards reset-button clicks to the activity's onClick. unbind
 * clears every field, detaches the listener and may run only once.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  private View resetBtnView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mOldPassEt = Utils.findRequiredViewAsType(source, R.id.edit_oldpass, "field 'mOldPassEt'", EditText.class);
    target.mNewPassEt = Utils.findRequiredViewAsType(source, R.id.edit_newpass, "field 'mNewPassEt'", EditText.class);
    // One lookup serves both the mResetBtn field and the click binding, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_resetpassword, "field 'mResetBtn' and method 'onClick'");
    target.mResetBtn = Utils.castView(view, R.id.btn_resetpassword, "field 'mResetBtn'", Button.class);
    // Stored so unbind can remove the listener from this exact view.
    resetBtnView = view;
    // The debouncing listener filters out rapid repeated taps before calling onClick, which starts
    // the password request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox lookups throw if an id is missing or is not a CheckBox, naming the field.
    target.mSeeOldPwd_cb = Utils.findRequiredViewAsType(source, R.id.see_old_pwd, "field 'mSeeOldPwd_cb'", CheckBox.class);
    target.mSeeNewPwd_cb = Utils.findRequiredViewAsType(source, R.id.see_new_pwd, "field 'mSeeNewPwd_cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOldPassEt = null;
    target.mNewPassEt = null;
    target.mResetBtn = null;
    target.mSeeOldPwd_cb = null;
    target.mSeeNewPwd_cb = null;

    // Removing the listener stops clicks from reaching an activity whose fields are now null.
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;

    this.target = null;
  }
}
