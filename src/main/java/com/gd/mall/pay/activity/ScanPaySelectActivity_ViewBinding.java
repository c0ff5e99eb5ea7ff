/*
 * Connects the @BindView fields and the close handler of ScanPaySelectActivity to views inside a
 * source view. The constructor looks up each id and wires iv_close to onCloseClick. unbind
 * reverses this by clearing the fields and detaching the listener, and it may run only once.
 */
package com.gd.mall.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ScanPaySelectActivity_ViewBinding<T extends ScanPaySelectActivity> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public ScanPaySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the source view.
    target.rbAliPay = Utils.findRequiredViewAsType(source, R.id.rb_ali_pay, "field 'rbAliPay'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.tvGuodunScore = Utils.findRequiredViewAsType(source, R.id.tv_guodun_score, "field 'tvGuodunScore'", TextView.class);
    target.rbPayGuodun = Utils.findRequiredViewAsType(source, R.id.rb_pay_guodun, "field 'rbPayGuodun'", RadioButton.class);
    target.tvRewardScore = Utils.findRequiredViewAsType(source, R.id.tv_reward_score, "field 'tvRewardScore'", TextView.class);
    target.rbRewardPay = Utils.findRequiredViewAsType(source, R.id.rb_reward_pay, "field 'rbRewardPay'", RadioButton.class);
    target.tvShopOwnerScore = Utils.findRequiredViewAsType(source, R.id.tv_shopOwner_score, "field 'tvShopOwnerScore'", TextView.class);
    target.rbShopOwnerScore = Utils.findRequiredViewAsType(source, R.id.rb_shop_owner_score, "field 'rbShopOwnerScore'", RadioButton.class);
    target.btnPayNow = Utils.findRequiredViewAsType(source, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    target.layoutPayWay = Utils.findRequiredViewAsType(source, R.id.layout_pay_way, "field 'layoutPayWay'", LinearLayout.class);
    View view;
    // The iv_close view is fetched once, used for both the field and the click listener, and kept
    // in closeView so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding a
    // click to onCloseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbAliPay = null;
    target.rbWx = null;
    target.tvGuodunScore = null;
    target.rbPayGuodun = null;
    target.tvRewardScore = null;
    target.rbRewardPay = null;
    target.tvShopOwnerScore = null;
    target.rbShopOwnerScore = null;
    target.btnPayNow = null;
    target.layoutPayWay = null;
    target.ivClose = null;

    // Removing the listener stops the close view from keeping a reference to the activity.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
