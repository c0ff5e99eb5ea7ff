/*
 * Connects a RegisterActivity to its inflated layout. The constructor looks up each required view
 * by resource id and stores it in the activity's fields, and it wires the register and get-code
 * buttons to the activity's single onClick. unbind later reverses all of this. The two button
 * views are also kept in this object's own fields so their listeners can be removed on unbind.
 * unbind may run only once per binding, and a second call throws.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View registerBtnView;

  private View getCodeBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserNameText'", EditText.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordText'", EditText.class);
    target.mPayPasswordText = Utils.findRequiredViewAsType(source, R.id.et_pay_password, "field 'mPayPasswordText'", EditText.class);
    target.mRecommendNameText = Utils.findRequiredViewAsType(source, R.id.et_recommend_name, "field 'mRecommendNameText'", EditText.class);
    target.mVipNameEt = Utils.findRequiredViewAsType(source, R.id.et_vip_name, "field 'mVipNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = Utils.castView(view, R.id.btn_register, "field 'mRegisterBtn'", Button.class);
    registerBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeEt'", EditText.class);
    // Both buttons share target.onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.et_sms_button, "field 'mGetCodeBtn' and method 'onClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.et_sms_button, "field 'mGetCodeBtn'", Button.class);
    getCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSeePwd_cb = Utils.findRequiredViewAsType(source, R.id.see_pwd, "field 'mSeePwd_cb'", CheckBox.class);
    target.mSeePayPwd_cb = Utils.findRequiredViewAsType(source, R.id.see_pay_pwd, "field 'mSeePayPwd_cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is set to null at the end, so a second unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneEditText = null;
    target.mUserNameText = null;
    target.mPasswordText = null;
    target.mPayPasswordText = null;
    target.mRecommendNameText = null;
    target.mVipNameEt = null;
    target.mRegisterBtn = null;
    target.mSmsCodeEt = null;
    target.mGetCodeBtn = null;
    target.mSeePwd_cb = null;
    target.mSeePayPwd_cb = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold a reference
    // to target.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;

    this.target = null;
  }
}
