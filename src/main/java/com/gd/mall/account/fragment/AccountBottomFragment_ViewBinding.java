/*
 * Binds seven text views from a fragment's layout into that fragment's fields and sends all of
 * their clicks to the fragment's single onClick method, using Butter Knife's runtime helpers. The
 * constructor looks up each view by id, casts it into its target field, keeps its own reference to
 * the view and attaches a debouncing click listener. unbind undoes this: it nulls the target
 * fields, detaches every listener and drops the held views. unbind works once per binder, and a
 * second call throws.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Holds the target from construction until unbind, and a null target marks the binding as cleared.
 */
public class AccountBottomFragment_ViewBinding<T extends AccountBottomFragment> implements Unbinder {
    protected T target;

    /**
     * The binder keeps its own references to the clickable views so unbind can still remove their
     * listeners after the target's fields have been nulled.
     */
    private View stroeView;
    private View signView;
    private View addressView;
    private View modifyPasswordView;
    private View phoneCenterView;
    private View quitView;
    private View forgetTradepwdView;

    /**
     * findRequiredView throws if an id is absent from the inflated layout, and castView throws if
     * the view is not a TextView, so a layout mismatch fails here rather than on a later null
     * field.
     */
    @UiThread
    public AccountBottomFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_stroe, "field 'mStroe' and method 'onClick'");
        target.mStroe = Utils.castView(view, R.id.tv_stroe, "field 'mStroe'", TextView.class);
        stroeView = view;
        // Butter Knife's debouncing listener suppresses clicks that arrive in quick succession, so
        // a double tap starts the action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven views share this one handler, so the target's onClick must tell them
                // apart by the view it receives, for example by its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mSign' and method 'onClick'");
        target.mSign = Utils.castView(view, R.id.tv_sign, "field 'mSign'", TextView.class);
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'mAddress' and method 'onClick'");
        target.mAddress = Utils.castView(view, R.id.tv_address, "field 'mAddress'", TextView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'mModifyPassword' and method 'onClick'");
        target.mModifyPassword = Utils.castView(view, R.id.tv_modify, "field 'mModifyPassword'", TextView.class);
        modifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_center, "field 'mPhoneCenter' and method 'onClick'");
        target.mPhoneCenter = Utils.castView(view, R.id.tv_phone_center, "field 'mPhoneCenter'", TextView.class);
        phoneCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'mQuit' and method 'onClick'");
        target.mQuit = Utils.castView(view, R.id.tv_quit, "field 'mQuit'", TextView.class);
        quitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_tradepwd, "field 'tvForgetTradepwd' and method 'onClick'");
        target.tvForgetTradepwd = Utils.castView(view, R.id.tv_forget_tradepwd, "field 'tvForgetTradepwd'", TextView.class);
        forgetTradepwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: the target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStroe = null;
        target.mSign = null;
        target.mAddress = null;
        target.mModifyPassword = null;
        target.mPhoneCenter = null;
        target.mQuit = null;
        target.tvForgetTradepwd = null;

        // Removing the listener releases the anonymous listener, which holds a reference to the
        // target, before the view reference is dropped.
        stroeView.setOnClickListener(null);
        stroeView = null;
        signView.setOnClickListener(null);
        signView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        modifyPasswordView.setOnClickListener(null);
        modifyPasswordView = null;
        phoneCenterView.setOnClickListener(null);
        phoneCenterView = null;
        quitView.setOnClickListener(null);
        quitView = null;
        forgetTradepwdView.setOnClickListener(null);
        forgetTradepwdView = null;
        this.target = null;
    }
}
