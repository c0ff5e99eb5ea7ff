/*
 * Binds a ForgetPassWordActivity to an inflated view tree. The constructor looks up each view by
 * id, stores it in the activity's fields, and routes clicks on the reset and SMS buttons to the
 * activity's onClick. unbind reverses all of this. The clickable views are also kept here so their
 * listeners can still be removed after the activity's fields are nulled.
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

public class ForgetPassWordActivity_ViewBinding<T extends ForgetPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the reset button so unbind can detach its listener, which calls back into the target.
   */
  private View resetPassView;

  private View smsButtonView;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not an
    // EditText, so a layout mismatch fails at bind time.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_vip_name, "field 'mPhoneEt'", EditText.class);
    target.mNewPassEt = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPassEt'", EditText.class);
    target.mSMSCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSMSCodeEt'", EditText.class);
    View view;
    // The view is fetched once as a plain View so the same instance can be cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_reset_pass, "field 'mResetBtn' and method 'onClick'");
    target.mResetBtn = Utils.castView(view, R.id.btn_reset_pass, "field 'mResetBtn'", Button.class);
    resetPassView = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sms_button, "field 'mSMSBtn' and method 'onClick'");
    target.mSMSBtn = Utils.castView(view, R.id.et_sms_button, "field 'mSMSBtn'", Button.class);
    smsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSeePwd_cb = Utils.findRequiredViewAsType(source, R.id.see_pwd, "field 'mSeePwd_cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneEt = null;
    target.mNewPassEt = null;
    target.mSMSCodeEt = null;
    target.mResetBtn = null;
    target.mSMSBtn = null;
    target.mSeePwd_cb = null;

    // Removing the listener drops the anonymous class's reference to target.
    resetPassView.setOnClickListener(null);
    resetPassView = null;
    smsButtonView.setOnClickListener(null);
    smsButtonView = null;

    this.target = null;
  }
}
