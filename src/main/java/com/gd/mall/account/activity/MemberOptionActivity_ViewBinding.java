/*
 * Looks up the four point text views in the inflated layout and assigns them to
 * MemberOptionActivity's fields; unbind clears them and may run only once.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class MemberOptionActivity_ViewBinding<T extends MemberOptionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberOptionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.tvXfOption = Utils.findRequiredViewAsType(source, R.id.tv_xf_option, "field 'tvXfOption'", TextView.class);
    target.tvCtOption = Utils.findRequiredViewAsType(source, R.id.tv_ct_option, "field 'tvCtOption'", TextView.class);
    target.tvWdOption = Utils.findRequiredViewAsType(source, R.id.tv_wd_option, "field 'tvWdOption'", TextView.class);
    target.tvGgOption = Utils.findRequiredViewAsType(source, R.id.tv_gg_option, "field 'tvGgOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvXfOption = null;
    target.tvCtOption = null;
    target.tvWdOption = null;
    target.tvGgOption = null;

    // Dropping the target reference lets the activity be collected and marks the binding as
    // cleared.
    this.target = null;
  }
}
