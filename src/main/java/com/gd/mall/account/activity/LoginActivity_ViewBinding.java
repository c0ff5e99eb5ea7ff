/*
 * Binds the login screen's views into a LoginActivity. Nine fields are filled from the layout, and
 * three of those views (register, forgot password, login) also forward clicks to the activity's
 * single onClick. The three click views are also kept in private fields because unbind needs them
 * to detach the listeners after the activity's fields are cleared. The constructor must run first,
 * and unbind only once.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the activity's own field for the same view is
   * nulled separately.
   */
  private View registerView;

  private View forgetPasswordView;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because it serves both the field and the click
    // handler; a missing ID throws.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mRegisterTv' and method 'onClick'");
    target.mRegisterTv = Utils.castView(view, R.id.tv_register, "field 'mRegisterTv'", TextView.class);
    registerView = view;
    // All three click views call the same onClick, so only the view argument tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpassword, "field 'mForgetPassWordTv' and method 'onClick'");
    target.mForgetPassWordTv = Utils.castView(view, R.id.tv_forgetpassword, "field 'mForgetPassWordTv'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These field-only bindings get no listener, so unbind just nulls them.
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mNameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.btn_login, "field 'mLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSeePwdCb = Utils.findRequiredViewAsType(source, R.id.see_pwd, "field 'mSeePwdCb'", CheckBox.class);
    target.mLoginContainerLn = Utils.findRequiredViewAsType(source, R.id.login_root_ll, "field 'mLoginContainerLn'", LinearLayout.class);
    target.mSubLoginLn = Utils.findRequiredViewAsType(source, R.id.ln_content, "field 'mSubLoginLn'", LinearLayout.class);
    target.mPwdCheckBox = Utils.findRequiredViewAsType(source, R.id.ck_pwd, "field 'mPwdCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Capturing target before the check and nulling this.target last makes a second unbind throw
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegisterTv = null;
    target.mForgetPassWordTv = null;
    target.mNameEditText = null;
    target.mPasswordEditText = null;
    target.mLogin = null;
    target.mSeePwdCb = null;
    target.mLoginContainerLn = null;
    target.mSubLoginLn = null;
    target.mPwdCheckBox = null;

    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
