/*
 * Binds the registration screen's views from a layout into the target activity's fields and routes
 * the code and register buttons to its onClick. The constructor uses ButterKnife's required-lookup
 * helpers. unbind nulls the fields, detaches both listeners and clears target, so a second call
 * throws.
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

public class FastRegisterActivity_ViewBinding<T extends FastRegisterActivity> implements Unbinder {

    protected T target;
    /**
     * References kept only so unbind can remove the click listeners.
     */
    private View getCodeButtonView;
    private View registerButtonView;

    @UiThread
    public FastRegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
        target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordText'", EditText.class);
        target.mSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeEt'", EditText.class);
        // The code button gets both a field and a click handler, so it is found once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.et_sms_button, "field 'mGetCodeBtn' and method 'onClick'");
        target.mGetCodeBtn = Utils.castView(view, R.id.et_sms_button, "field 'mGetCodeBtn'", Button.class);
        getCodeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSeePwd_cb = Utils.findRequiredViewAsType(source, R.id.see_pwd, "field 'mSeePwd_cb'", CheckBox.class);
        // The register button has no field on the activity, only the handler, so no cast is
        // needed.
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check makes unbind one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhoneEditText = null;
        target.mPasswordText = null;
        target.mSmsCodeEt = null;
        target.mGetCodeBtn = null;
        target.mSeePwd_cb = null;

        // Detaching the listeners releases the anonymous listeners, which reference the activity.
        getCodeButtonView.setOnClickListener(null);
        getCodeButtonView = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;

        this.target = null;
    }
}
