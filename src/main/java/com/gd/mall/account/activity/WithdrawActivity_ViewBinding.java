/*
 * Binds WithdrawActivity's view fields and click handlers from an inflated layout, and releases
 * them again. The constructor finds each required view by id and casts it to the field's type. For
 * clickable views it keeps a reference and installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind clears the fields and listeners, and a second call throws.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.AmountEditText;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  /**
   * Set to null by unbind, which then uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View ivIdFrontView;
  private View btnIdFrontView;
  private View ivIdBackView;
  private View btnIdBackView;
  private View btnWithdrawView;
  private View backView;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has another type, so a layout change fails at bind time rather than at first use.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", AmountEditText.class);
    target.etRealMoney = Utils.findRequiredViewAsType(source, R.id.et_real_money, "field 'etRealMoney'", TextView.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etAliName = Utils.findRequiredViewAsType(source, R.id.et_ali_name, "field 'etAliName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'ivIdFront' and method 'onClick'");
    target.ivIdFront = Utils.castView(view, R.id.iv_id_front, "field 'ivIdFront'", ImageView.class);
    ivIdFrontView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all views and re-enables
    // it on the next posted frame. A quick double tap, even on two different views, therefore runs
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_id_front, "field 'btnIdFront' and method 'onClick'");
    target.btnIdFront = Utils.castView(view, R.id.btn_id_front, "field 'btnIdFront'", Button.class);
    btnIdFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'ivIdBack' and method 'onClick'");
    target.ivIdBack = Utils.castView(view, R.id.iv_id_back, "field 'ivIdBack'", ImageView.class);
    ivIdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_id_back, "field 'btnIdBack' and method 'onClick'");
    target.btnIdBack = Utils.castView(view, R.id.btn_id_back, "field 'btnIdBack'", Button.class);
    btnIdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view has no field on the activity and is bound only for its click.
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
    // Reads target before clearing anything, so a repeated unbind finds null and throws instead of
    // touching views that were already released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.etMoney = null;
    target.etRealMoney = null;
    target.etRealname = null;
    target.etId = null;
    target.etAliName = null;
    target.ivIdFront = null;
    target.btnIdFront = null;
    target.ivIdBack = null;
    target.btnIdBack = null;
    target.etAliAccount = null;
    target.etNote = null;
    target.btnWithdraw = null;
    target.tvTitle = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity after unbinding.
    ivIdFrontView.setOnClickListener(null);
    ivIdFrontView = null;
    btnIdFrontView.setOnClickListener(null);
    btnIdFrontView = null;
    ivIdBackView.setOnClickListener(null);
    ivIdBackView = null;
    btnIdBackView.setOnClickListener(null);
    btnIdBackView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
