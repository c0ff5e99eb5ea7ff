/*
 * Binds the exchange screen's views from a layout into the target activity's fields and routes
 * clicks on the two exchange buttons and the back view to the activity's single onClick. The
 * constructor looks up each view by id with ButterKnife's required-lookup helpers, whose
 * description strings name the field or method for their error messages. The three clickable views
 * are also kept in this object so unbind can detach their listeners. unbind clears all of this,
 * and a second call throws because target is already null.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.AmountEditText;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener. The field on the activity is
   * cleared separately.
   */
  private View exchangeButtonView;

  private View dzExchangeButtonView;

  private View backView;

  @UiThread
  public ExchangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. castView then types it for the
    // field.
    View view;
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", AmountEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExcahnge' and method 'onClick'");
    target.btnExcahnge = Utils.castView(view, R.id.btn_exchange, "field 'btnExcahnge'", Button.class);
    exchangeButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRealMoney = Utils.findRequiredViewAsType(source, R.id.et_real_money, "field 'etRealMoney'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.etDzMoney = Utils.findRequiredViewAsType(source, R.id.et_dz_money, "field 'etDzMoney'", AmountEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dz_exchange, "field 'btnDzExchange' and method 'onClick'");
    target.btnDzExchange = Utils.castView(view, R.id.btn_dz_exchange, "field 'btnDzExchange'", Button.class);
    dzExchangeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutDz = Utils.findRequiredViewAsType(source, R.id.layout_dz, "field 'layoutDz'", LinearLayout.class);
    // The back view has no field on the activity, only the click handler, so no castView is
    // needed.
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
    // The guard makes unbind one-shot. A repeated call fails here instead of dereferencing the
    // already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMoney = null;
    target.btnExcahnge = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.etRealMoney = null;
    target.tvRule = null;
    target.etDzMoney = null;
    target.btnDzExchange = null;
    target.layoutDz = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive this binding.
    exchangeButtonView.setOnClickListener(null);
    exchangeButtonView = null;
    dzExchangeButtonView.setOnClickListener(null);
    dzExchangeButtonView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
