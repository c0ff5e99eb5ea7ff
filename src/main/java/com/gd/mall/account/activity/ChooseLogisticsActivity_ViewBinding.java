/*
 * Fills ChooseLogisticsActivity's spinner, text field and confirm button from one source view with
 * typed required lookups, and nulls them again on unbind. No listeners are attached, so no views
 * are saved.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.ListSpinner;

/**
 * Binds ChooseLogisticsActivity's 3 view fields, as ButterKnife.bind looks this class up by name.
 * Supports one bind and one unbind.
 */
public class ChooseLogisticsActivity_ViewBinding<T extends ChooseLogisticsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseLogisticsActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLogisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view has a different type; the string only
    // names the field in that error.
    target.spLogistics = Utils.findRequiredViewAsType(source, R.id.sp_logistics, "field 'spLogistics'", ListSpinner.class);
    target.etLogistics = Utils.findRequiredViewAsType(source, R.id.et_logistics, "field 'etLogistics'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spLogistics = null;
    target.etLogistics = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
