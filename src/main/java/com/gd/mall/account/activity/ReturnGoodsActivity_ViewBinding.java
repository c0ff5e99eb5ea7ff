/*
 * Butter Knife binding for ReturnGoodsActivity. It stores the reason EditText and the OK and
 * cancel buttons on the activity, and routes clicks on both buttons to the activity's onClick. The
 * two button views are also kept here so unbind can detach their listeners before dropping every
 * reference.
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

public class ReturnGoodsActivity_ViewBinding<T extends ReturnGoodsActivity> implements Unbinder {
    protected T target;
    private View viewOk;
    private View viewCancel;

    @UiThread
    public ReturnGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mReasonE = (EditText) Utils.findRequiredViewAsType(source, R.id.et_comment_edit, "field 'mReasonE'", EditText.class);
        // The button is found as a plain View first because it needs both a typed field and a
        // listener. The description names both the field and the method for the error raised if
        // the id is missing.
        View view = Utils.findRequiredView(source, R.id.bt_buttonOK, "field 'mOk_btn' and method 'onClick'");
        target.mOk_btn = (Button) Utils.castView(view, R.id.bt_buttonOK, "field 'mOk_btn'", Button.class);
        this.viewOk = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has settled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'mCancel_btn' and method 'onClick'");
        target.mCancel_btn = (Button) Utils.castView(view, R.id.buttonCancel, "field 'mCancel_btn'", Button.class);
        this.viewCancel = view;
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mReasonE = null;
        target.mOk_btn = null;
        target.mCancel_btn = null;
        // Clearing the listeners lets go of the anonymous listeners, which hold the activity
        // through target.
        this.viewOk.setOnClickListener(null);
        this.viewOk = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
        this.target = null;
    }
}
