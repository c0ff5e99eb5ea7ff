/*
 * Connects the withdrawal screen's views to a WithdrawDepositActivity. The constructor finds each
 * view by id in the source view and stores it in the activity's fields. It sends clicks from the
 * five amount tiles, the withdraw button, back and detail to the activity's one onClick(View). The
 * clickable views are also kept here so that unbind(), which may run once, can detach their
 * listeners.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class WithdrawDepositActivity_ViewBinding<T extends WithdrawDepositActivity> implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove this view's click listener; the seven View fields below serve
   * the same purpose.
   */
  private View layout30View;

  private View layout50View;

  private View layout100View;

  private View layout200View;

  private View layout500View;

  private View btnTixianView;

  private View backView;

  private View btnDetailView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws
   * IllegalStateException quoting the description string, so the layout must contain all of these
   * ids.
   */
  @UiThread
  public WithdrawDepositActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, cast into the
    // activity's typed field, saved for unbind(), then given a listener.
    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etZhifubao = Utils.findRequiredViewAsType(source, R.id.et_zhifubao, "field 'etZhifubao'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_30, "field 'layout30' and method 'onClick'");
    target.layout30 = Utils.castView(view, R.id.layout_30, "field 'layout30'", FrameLayout.class);
    layout30View = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, so a quick double tap calls onClick once; the anonymous listener also holds a reference
    // to target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same target.onClick, which has to tell the views apart by
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_50, "field 'layout50' and method 'onClick'");
    target.layout50 = Utils.castView(view, R.id.layout_50, "field 'layout50'", FrameLayout.class);
    layout50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_100, "field 'layout100' and method 'onClick'");
    target.layout100 = Utils.castView(view, R.id.layout_100, "field 'layout100'", FrameLayout.class);
    layout100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_200, "field 'layout200' and method 'onClick'");
    target.layout200 = Utils.castView(view, R.id.layout_200, "field 'layout200'", FrameLayout.class);
    layout200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_500, "field 'layout500' and method 'onClick'");
    target.layout500 = Utils.castView(view, R.id.layout_500, "field 'layout500'", FrameLayout.class);
    layout500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTixianMoney = Utils.findRequiredViewAsType(source, R.id.tv_tixian_money, "field 'tvTixianMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onClick'");
    target.btnTixian = Utils.castView(view, R.id.btn_tixian, "field 'btnTixian'", Button.class);
    btnTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and detail have no field on the activity; they are looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    btnDetailView = view;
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
    // A second unbind() fails here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields ends the activity's hold on the view tree.
    target.tvMoney = null;
    target.etZhifubao = null;
    target.etName = null;
    target.layout30 = null;
    target.layout50 = null;
    target.layout100 = null;
    target.layout200 = null;
    target.layout500 = null;
    target.tvTixianMoney = null;
    target.btnTixian = null;

    // Listeners are detached before the references are dropped, because each listener captures the
    // activity and would otherwise keep it reachable from the views.
    layout30View.setOnClickListener(null);
    layout30View = null;
    layout50View.setOnClickListener(null);
    layout50View = null;
    layout100View.setOnClickListener(null);
    layout100View = null;
    layout200View.setOnClickListener(null);
    layout200View = null;
    layout500View.setOnClickListener(null);
    layout500View = null;
    btnTixianView.setOnClickListener(null);
    btnTixianView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;

    // Cleared last; this is the null that the opening check looks for.
    this.target = null;
  }
}
