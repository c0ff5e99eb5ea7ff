/*
 * Binds the row views of a RecommendHolder in Butter Knife's binding form. The constructor looks
 * up each child of the row by id and stores it in the matching holder field, and unbind clears
 * those fields and its own target reference. Construction must come before unbind, and unbind can
 * succeed only once.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class RecommendAdapter$RecommendHolder_ViewBinding<T extends RecommendAdapter.RecommendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendAdapter$RecommendHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from the row, so a layout missing any of these nine views fails as soon as it is
    // bound.
    target.level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'level'", ImageView.class);
    target.levelName = Utils.findRequiredViewAsType(source, R.id.iv_level_title, "field 'levelName'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.tv_account_value, "field 'account'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'phone'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'time'", TextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.imgMsg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    target.tvRecommendLevel = Utils.findRequiredViewAsType(source, R.id.tv_recommendLevel, "field 'tvRecommendLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.level = null;
    target.levelName = null;
    target.name = null;
    target.account = null;
    target.phone = null;
    target.time = null;
    target.imgCall = null;
    target.imgMsg = null;
    target.tvRecommendLevel = null;

    this.target = null;
  }
}
