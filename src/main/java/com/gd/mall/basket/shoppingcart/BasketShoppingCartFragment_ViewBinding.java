/*
 * Connects the cart fragment's annotated fields to the views of its layout. Taps on the select-all
 * box and on the delete, pay and shopping buttons are routed to the fragment's single onClick.
 * Those four clickable views are also kept in fields of this binding so unbind can remove their
 * listeners; the other views are only looked up and stored. unbind clears every field it set and
 * then the target, so a second unbind throws.
 */
package com.gd.mall.basket.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class BasketShoppingCartFragment_ViewBinding<T extends BasketShoppingCartFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View allCheckView;

  private View deleteView;

  private View payView;

  private View shoppingView;

  @UiThread
  public BasketShoppingCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", TextView.class);
    target.rightClickView = Utils.findRequiredViewAsType(source, R.id.right_click_view, "field 'rightClickView'", LinearLayout.class);
    // Looked up once and then cast to CheckBox. The same view object feeds both the field and the
    // listener.
    View allCheckView = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onClick'");
    target.ckAll = Utils.castView(allCheckView, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    this.allCheckView = allCheckView;
    // A DebouncingOnClickListener lets one click through and ignores further ones until the main
    // thread has moved on. It then calls target.onClick, which switches on the view id.
    allCheckView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoneyVal = Utils.findRequiredViewAsType(source, R.id.tv_money_val, "field 'tvMoneyVal'", TextView.class);
    // Bound with a listener like the others, although the fragment's onClick does nothing for this
    // id.
    View deleteView = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(deleteView, R.id.btn_delete, "field 'btnDelete'", Button.class);
    this.deleteView = deleteView;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View payView = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(payView, R.id.btn_pay, "field 'btnPay'", Button.class);
    this.payView = payView;
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    // Fragment methods use mRefreshView directly, so it must be bound before initRecyclerView
    // runs.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'mRefreshView'", YCPullToRefreshRecyclerView.class);
    // No type is checked here, so any View with this id is accepted.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    View shoppingView = Utils.findRequiredView(source, R.id.btn_shopping, "field 'btnShopping' and method 'onClick'");
    target.btnShopping = Utils.castView(shoppingView, R.id.btn_shopping, "field 'btnShopping'", Button.class);
    this.shoppingView = shoppingView;
    shoppingView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rightView = null;
    target.rightClickView = null;
    target.ckAll = null;
    target.tvMoneyVal = null;
    target.btnDelete = null;
    target.btnPay = null;
    target.rlBottomView = null;
    target.mRefreshView = null;
    target.errorView = null;
    target.btnShopping = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the fragment.
    allCheckView.setOnClickListener(null);
    allCheckView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    payView.setOnClickListener(null);
    payView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;

    // Cleared last, so the check above catches a later call.
    this.target = null;
  }
}
