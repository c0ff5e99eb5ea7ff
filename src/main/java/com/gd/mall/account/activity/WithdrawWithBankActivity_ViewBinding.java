/*
 * Connects WithdrawWithBankActivity's annotated fields and its onClick method to the views under a
 * given root. The constructor finds each view by id through butterknife's Utils, which check that
 * the view exists and has the expected type, and assigns it to the target's field. Clicks on
 * btn_withdraw and back are wrapped in DebouncingOnClickListener and forwarded to target.onClick.
 * unbind reverses this: it nulls every bound field, detaches both listeners and clears target, so
 * a second call throws IllegalStateException.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.AmountEditText;
import com.gd.mall.view.ListSpinner;

public class WithdrawWithBankActivity_ViewBinding<T extends WithdrawWithBankActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can detach their click listeners. backView has no matching
   * field on the target.
   */
  private View withdrawView;

  private View backView;

  @UiThread
  public WithdrawWithBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", AmountEditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditText.class);
    target.etAliName = Utils.findRequiredViewAsType(source, R.id.et_ali_name, "field 'etAliName'", EditText.class);
    View view;
    // btn_withdraw is both a bound field and a click source, so it is looked up once as a View,
    // cast to Button for the field and stored in withdrawView.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    withdrawView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onClick, which applies its own
    // CommonUtils.isFastClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.spBank = Utils.findRequiredViewAsType(source, R.id.sp_bank, "field 'spBank'", ListSpinner.class);
    target.spQuestion = Utils.findRequiredViewAsType(source, R.id.sp_question, "field 'spQuestion'", ListSpinner.class);
    target.etBankAddress = Utils.findRequiredViewAsType(source, R.id.et_bank_address, "field 'etBankAddress'", EditText.class);
    target.etBankSn = Utils.findRequiredViewAsType(source, R.id.et_bank_sn, "field 'etBankSn'", EditText.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.etRealMoney = Utils.findRequiredViewAsType(source, R.id.et_real_money, "field 'etRealMoney'", TextView.class);
    target.tvRule = Utils.findRequiredView(source, R.id.layout_rule, "field 'tvRule'");
    // back is needed only for its click handler, so it is found as a plain View and never assigned
    // to the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // target is cleared at the end of unbind, so this guard stops a second unbind from running on
    // nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMoney = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.etAliAccount = null;
    target.etAliName = null;
    target.btnWithdraw = null;
    target.etRealname = null;
    target.spBank = null;
    target.spQuestion = null;
    target.etBankAddress = null;
    target.etBankSn = null;
    target.etAnswer = null;
    target.etNote = null;
    target.etRealMoney = null;
    target.tvRule = null;

    // Detaching the listeners stops any further clicks from reaching the target's onClick after
    // its fields have been nulled.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
