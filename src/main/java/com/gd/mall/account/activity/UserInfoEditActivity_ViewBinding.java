/*
 * Connects the activity's annotated fields to views in the inflated layout and routes clicks on
 * five views to its onClick. The constructor looks up each id in source and casts it to the
 * field's type. For clickable rows it also keeps the view and installs a DebouncingOnClickListener
 * that forwards to target.onClick. unbind reverses this by nulling each bound field, detaching
 * each listener, then clearing target, so a second call throws.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T is bounded by the activity type, so a subclass can be bound through the same code.
 */
public class UserInfoEditActivity_ViewBinding<T extends UserInfoEditActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View llHeadView;
    private View btnRegisterView;
    private View llBirthdayView;
    private View llSexView;
    private View llAddressView;

    @UiThread
    public UserInfoEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type.
        // The description string names the field in that error.
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
        View view;
        // The view is looked up once and reused for both the field and the listener, and castView
        // checks its type.
        view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
        target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        llHeadView = view;
        // The debouncing listener drops rapid repeat clicks before doClick forwards the event to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.etPayPassword = Utils.findRequiredViewAsType(source, R.id.et_pay_password, "field 'etPayPassword'", EditText.class);
        target.seePayPwd = Utils.findRequiredViewAsType(source, R.id.see_pay_pwd, "field 'seePayPwd'", CheckBox.class);
        target.etConfirmPayPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_pay_password, "field 'etConfirmPayPassword'", EditText.class);
        target.seeConfirmPayPwd = Utils.findRequiredViewAsType(source, R.id.see_confirm_pay_pwd, "field 'seeConfirmPayPwd'", CheckBox.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
        target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        llSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
        target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        llBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The submit button forwards to the same onClick, which sends it on to register.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.seePwd = Utils.findRequiredViewAsType(source, R.id.see_pwd, "field 'seePwd'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding references to its views.
        target.headIcon = null;
        target.llHead = null;
        target.etUserName = null;
        target.etPayPassword = null;
        target.seePayPwd = null;
        target.etConfirmPayPassword = null;
        target.seeConfirmPayPwd = null;
        target.tvSex = null;
        target.llSex = null;
        target.tvBirthday = null;
        target.llBirthday = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.btnRegister = null;
        target.etPassword = null;
        target.seePwd = null;

        // Listeners are detached because each one references target.
        llHeadView.setOnClickListener(null);
        llHeadView = null;
        llSexView.setOnClickListener(null);
        llSexView = null;
        llBirthdayView.setOnClickListener(null);
        llBirthdayView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;

        // target is cleared last, and the guard above relies on it.
        this.target = null;
    }
}
