/*
 * Connects PersonCenterActivity's three TextView fields to views in an inflated layout and later
 * clears them. The constructor looks each id up in source and fails if a view is missing or has
 * the wrong type. unbind nulls the same fields and throws if it is called a second time.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class PersonCenterActivity_ViewBinding<T extends PersonCenterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PersonCenterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickNameView'", TextView.class);
        target.mUserName_tv = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName_tv'", TextView.class);
        target.mPhoneNum_tv = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNickNameView = null;
        target.mUserName_tv = null;
        target.mPhoneNum_tv = null;

        this.target = null;
    }
}
