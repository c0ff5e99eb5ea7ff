/*
 * Connects the invite dialog's layout to the fragment: close and wallet are kept as plain views,
 * the invite button as an ImageView and the money text as a TextView. Clicks on close, wallet and
 * invite all reach the fragment's single onClick with the clicked view. The caller passes the root
 * view to search, and unbind empties the four fields and the three listeners, then the target.
 */
package com.gd.mall.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds InvateDialogFragment's 4 view fields and the clicks of btn_close, btn_wallet, btn_invate,
 * as ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class InvateDialogFragment_ViewBinding<T extends InvateDialogFragment> implements Unbinder {
  protected T target;

  private View btnCloseView;
  private View btnWalletView;
  private View btnInvateView;

  @UiThread
  public InvateDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    // Assigned without castView, so no type is checked and any view with this id is accepted.
    target.btnClose = view;
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invate, "field 'btnInvate' and method 'onClick'");
    // Unlike close, this one must be an ImageView, or castView throws.
    target.btnInvate = Utils.castView(view, R.id.btn_invate, "field 'btnInvate'", ImageView.class);
    btnInvateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found between two click views, so a missing id here throws after close and invite already
    // hold listeners.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wallet, "field 'btnWallet' and method 'onClick'");
    target.btnWallet = view;
    btnWalletView = view;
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

    target.btnClose = null;
    target.btnInvate = null;
    target.tvMoney = null;
    target.btnWallet = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnWalletView.setOnClickListener(null);
    btnWalletView = null;
    btnInvateView.setOnClickListener(null);
    btnInvateView = null;

    this.target = null;
  }
}
