/*
 * Wires the scan-to-pay screen. Nine required views go into the activity's fields. Three views,
 * back, btn_pay and btn_edit_center, send their clicks to the activity's single onClick, which
 * tells them apart by view id. Each click view is kept in its own field so unbind can detach its
 * listener; unbind clears the fields and listeners and finally the target, after which another
 * unbind throws.
 */
package com.gd.mall.pay.activity;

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

/**
 * Binds ScanPayActivity's 9 view fields and the clicks of back, btn_pay, btn_edit_center, as
 * ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class ScanPayActivity_ViewBinding<T extends ScanPayActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View btnPayView;
  private View btnEditCenterView;

  @UiThread
  public ScanPayActivity_ViewBinding(T target) {
    // Binding against the decor view searches the whole window's layout, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // btn_pay is both a field and a click source: it is found once, cast to Button, and the same
    // view receives the listener. btn_edit_center below works the same way.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // A debouncing listener ignores clicks until the main thread has re-enabled it, so a quick
    // second tap on pay does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etCenter = Utils.findRequiredViewAsType(source, R.id.et_center, "field 'etCenter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_center, "field 'btnEditCenter' and method 'onClick'");
    target.btnEditCenter = Utils.castView(view, R.id.btn_edit_center, "field 'btnEditCenter'", Button.class);
    btnEditCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ckCoupon = Utils.findRequiredViewAsType(source, R.id.ck_coupon, "field 'ckCoupon'", CheckBox.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvSharepoint = Utils.findRequiredViewAsType(source, R.id.tv_sharepoint, "field 'tvSharepoint'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    // back is only a click source; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMoney = null;
    target.btnPay = null;
    target.tvName = null;
    target.etCenter = null;
    target.btnEditCenter = null;
    target.ckCoupon = null;
    target.tvCoupon = null;
    target.tvSharepoint = null;
    target.layoutCoupon = null;

    // Each stored view loses its listener before its reference is dropped, so none of the three
    // views keeps holding a listener that captures the activity.
    backView.setOnClickListener(null);
    backView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnEditCenterView.setOnClickListener(null);
    btnEditCenterView = null;

    this.target = null;
  }
}
