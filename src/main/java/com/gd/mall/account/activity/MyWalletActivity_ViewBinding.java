/*
 * Binds a MyWalletActivity to its layout: nine text fields holding amounts and detail links are
 * assigned, and twelve views forward clicks to the activity's single onClick. Two views, the
 * frozen and self-support detail links, are both fields and click targets, so each is found once
 * and then cast. Each click view is also stored in a private field so unbind can detach its
 * listener. Unbind clears the activity fields, then the listeners, then the target, and a second
 * call throws.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  /**
   * These twelve private view fields exist only for unbind; each is set in the constructor
   * alongside its listener and nulled after the listener is removed.
   */
  private View forzenDetailView;

  private View selfsupportDetailView;

  private View backView;

  private View rewardExchangeView;

  private View rewardWithdrawView;

  private View couponDetailView;

  private View questionView;

  private View rewardDetailView;

  private View storeDetailView;

  private View storeWithdrawView;

  private View storeExchangeView;

  private View qfzqDetailView;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display-only fields: each lookup throws if the ID is absent or the view is not a TextView,
    // and none gets a listener.
    target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tvRewardMoney'", TextView.class);
    target.tvRewardTaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_tax_money, "field 'tvRewardTaxMoney'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvStoreMoney = Utils.findRequiredViewAsType(source, R.id.tv_store_money, "field 'tvStoreMoney'", TextView.class);
    target.tvForzenMoney = Utils.findRequiredViewAsType(source, R.id.tv_forzen_money, "field 'tvForzenMoney'", TextView.class);
    // Found untyped first so the same view can be cast into tvForzenDetail and also receive a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_forzen_detail, "field 'tvForzenDetail' and method 'onClick'");
    target.tvForzenDetail = Utils.castView(view, R.id.tv_forzen_detail, "field 'tvForzenDetail'", TextView.class);
    forzenDetailView = view;
    // Clicks pass through a debouncing listener, which drops clicks arriving before the main
    // thread re-enables clicking, then reach target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelfsupportMoney = Utils.findRequiredViewAsType(source, R.id.tv_selfsupport_money, "field 'tvSelfsupportMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selfsupport_detail, "field 'tvSelfsupportDetail' and method 'onClick'");
    target.tvSelfsupportDetail = Utils.castView(view, R.id.tv_selfsupport_detail, "field 'tvSelfsupportDetail'", TextView.class);
    selfsupportDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQfzqMoney = Utils.findRequiredViewAsType(source, R.id.tv_qfzq_money, "field 'tvQfzqMoney'", TextView.class);
    // From here on the views are click-only: no activity field is set, so the private field is the
    // only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_exchange, "method 'onClick'");
    rewardExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_withdraw, "method 'onClick'");
    rewardWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_detail, "method 'onClick'");
    couponDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up as a plain View, so no type check applies to these click-only views.
    view = Utils.findRequiredView(source, R.id.img_question, "method 'onClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_detail, "method 'onClick'");
    rewardDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_detail, "method 'onClick'");
    storeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_store_withdraw, "method 'onClick'");
    storeWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_store_exchange, "method 'onClick'");
    storeExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qfzq_detail, "method 'onClick'");
    qfzqDetailView = view;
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
    // Reading target into a local before the check, and nulling this.target at the end, makes a
    // repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the nine fields assigned in the constructor are cleared; the click-only views were
    // never stored on the activity.
    target.tvRewardMoney = null;
    target.tvRewardTaxMoney = null;
    target.tvCouponMoney = null;
    target.tvStoreMoney = null;
    target.tvForzenMoney = null;
    target.tvForzenDetail = null;
    target.tvSelfsupportMoney = null;
    target.tvSelfsupportDetail = null;
    target.tvQfzqMoney = null;

    // Each listener is removed before its field is nulled, because the field is the only handle to
    // that view here; all twelve are dereferenced, so unbind relies on the constructor having
    // completed.
    forzenDetailView.setOnClickListener(null);
    forzenDetailView = null;
    selfsupportDetailView.setOnClickListener(null);
    selfsupportDetailView = null;
    backView.setOnClickListener(null);
    backView = null;
    rewardExchangeView.setOnClickListener(null);
    rewardExchangeView = null;
    rewardWithdrawView.setOnClickListener(null);
    rewardWithdrawView = null;
    couponDetailView.setOnClickListener(null);
    couponDetailView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    rewardDetailView.setOnClickListener(null);
    rewardDetailView = null;
    storeDetailView.setOnClickListener(null);
    storeDetailView = null;
    storeWithdrawView.setOnClickListener(null);
    storeWithdrawView = null;
    storeExchangeView.setOnClickListener(null);
    storeExchangeView = null;
    qfzqDetailView.setOnClickListener(null);
    qfzqDetailView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
