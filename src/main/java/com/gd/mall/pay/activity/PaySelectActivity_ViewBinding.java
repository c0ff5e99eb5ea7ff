/*
 * Binds the views of PaySelectActivity's layout to its fields through ButterKnife. The constructor
 * looks up thirteen views by id under the given root and assigns each one to the activity. unbind
 * sets the same fields to null, so the activity no longer holds them. The constructor needs a root
 * that already contains every id, and unbind can succeed only once per binding.
 */
package com.gd.mall.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class PaySelectActivity_ViewBinding<T extends PaySelectActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. Afterwards it is null, which is how unbind detects a
   * second call.
   */
  protected T target;

  @UiThread
  public PaySelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.mTvGuodunScore = Utils.findRequiredViewAsType(source, R.id.tv_guodun_score, "field 'mTvGuodunScore'", TextView.class);
    target.mTvSelfScore = Utils.findRequiredViewAsType(source, R.id.tv_self_score, "field 'mTvSelfScore'", TextView.class);
    target.mTvFirstbuyScore = Utils.findRequiredViewAsType(source, R.id.tv_firstbuy_score, "field 'mTvFirstbuyScore'", TextView.class);
    target.mTvRewardScore = Utils.findRequiredViewAsType(source, R.id.tv_reward_score, "field 'mTvRewardScore'", TextView.class);
    target.mTvShopOwnerScore = Utils.findRequiredViewAsType(source, R.id.tv_shopOwner_score, "field 'mTvShopOwnerScore'", TextView.class);
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
    target.rbTongyong = Utils.findRequiredViewAsType(source, R.id.rb_tongyong, "field 'rbTongyong'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbSelfScore = Utils.findRequiredViewAsType(source, R.id.rb_self_score, "field 'rbSelfScore'", RadioButton.class);
    target.rbFirstbuyScore = Utils.findRequiredViewAsType(source, R.id.rb_firstbuy_score, "field 'rbFirstbuyScore'", RadioButton.class);
    target.rbRewardScore = Utils.findRequiredViewAsType(source, R.id.rb_reward_score, "field 'rbRewardScore'", RadioButton.class);
    target.rbShopOwnerScore = Utils.findRequiredViewAsType(source, R.id.rb_shop_owner_score, "field 'rbShopOwnerScore'", RadioButton.class);
    target.btnPayNow = Utils.findRequiredViewAsType(source, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGuodunScore = null;
    target.mTvSelfScore = null;
    target.mTvFirstbuyScore = null;
    target.mTvRewardScore = null;
    target.mTvShopOwnerScore = null;
    target.rbAli = null;
    target.rbTongyong = null;
    target.rbWx = null;
    target.rbSelfScore = null;
    target.rbFirstbuyScore = null;
    target.rbRewardScore = null;
    target.rbShopOwnerScore = null;
    target.btnPayNow = null;

    // Clearing target last marks the binding as released, so a later call hits the check above.
    this.target = null;
  }
}
