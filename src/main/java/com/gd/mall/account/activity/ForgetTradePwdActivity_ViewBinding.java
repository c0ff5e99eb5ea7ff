/*
 * Counterpart of ForgetTradePwdActivity's @BindView and @OnClick annotations, created when
 * ButterKnife.bind(this, view) runs in ContentView. The constructor fills the activity's six view
 * fields from the inflated layout and sends clicks on the reset and SMS buttons to onClick. unbind
 * clears the fields and detaches both listeners.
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

public class ForgetTradePwdActivity_ViewBinding<T extends ForgetTradePwdActivity>
  implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mResetBtn so the listener can still be removed after that field is set
   * to null.
   */
  private View resetPassView;

  private View smsButtonView;

  @UiThread
  public ForgetTradePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type, so every bound field is non-null
    // once the constructor returns.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_vip_name, "field 'mPhoneEt'", EditText.class);
    target.mNewPassEt = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPassEt'", EditText.class);
    target.mSMSCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSMSCodeEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_reset_pass, "field 'mResetBtn' and method 'onClick'");
    target.mResetBtn = Utils.castView(view, R.id.btn_reset_pass, "field 'mResetBtn'", Button.class);
    resetPassView = view;
    // The listener forwards to onClick, which switches on the view id to pick doResetPwd or
    // getSmsCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sms_button, "field 'mSMSBtn' and method 'onClick'");
    target.mSMSBtn = Utils.castView(view, R.id.et_sms_button, "field 'mSMSBtn'", Button.class);
    smsButtonView = view;
    // Debouncing stops a double tap from sending two SMS requests before getSmsCode disables the
    // button.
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
    // unbind may run only once per binding, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneEt = null;
    target.mNewPassEt = null;
    target.mSMSCodeEt = null;
    target.mResetBtn = null;
    target.mSMSBtn = null;
    target.mSeePwd_cb = null;

    // Detaching the listeners ends the views' hold on the activity through the anonymous classes.
    resetPassView.setOnClickListener(null);
    resetPassView = null;
    smsButtonView.setOnClickListener(null);
    smsButtonView = null;

    this.target = null;
  }
}
