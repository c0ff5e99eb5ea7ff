/*
 * Connects a CommentGoodsActivity to its views. The constructor looks up each view in the inflated
 * source, stores it in the matching field of the activity, and routes OK-button clicks to the
 * activity's onClick. unbind clears those fields and the click listener, and a second call throws.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CommentGoodsActivity_ViewBinding<T extends CommentGoodsActivity> implements Unbinder {
  protected T target;

  private View buttonOkView;

  @UiThread
  public CommentGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the string names
    // the field in that error.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_comment_edit, "field 'mContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_buttonOK, "field 'mOk_btn' and method 'onClick'");
    target.mOk_btn = Utils.castView(view, R.id.bt_buttonOK, "field 'mOk_btn'", Button.class);
    // The button is kept so unbind can detach its listener.
    buttonOkView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBarDes_rb = Utils.findRequiredViewAsType(source, R.id.rb_goods_star, "field 'mBarDes_rb'", RatingBar.class);
    target.mBarService_rb = Utils.findRequiredViewAsType(source, R.id.rb_service_star, "field 'mBarService_rb'", RatingBar.class);
    target.mBarExpress_rb = Utils.findRequiredViewAsType(source, R.id.ll_express_star, "field 'mBarExpress_rb'", RatingBar.class);
    target.mScore_rg = Utils.findRequiredViewAsType(source, R.id.rg_score, "field 'mScore_rg'", RadioGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mOk_btn = null;
    target.mBarDes_rb = null;
    target.mBarService_rb = null;
    target.mBarExpress_rb = null;
    target.mScore_rg = null;
    target.container = null;

    buttonOkView.setOnClickListener(null);
    buttonOkView = null;

    this.target = null;
  }
}
