/*
 * Wires a CloseCover to its inflated layout with ButterKnife. The constructor looks up iv_close,
 * stores it in the target's mCloseIcon and sends debounced clicks to the target's onViewClick.
 * unbind undoes each step and then clears target, so a second call throws.
 */
package com.gd.mall.productdetail.player.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CloseCover_ViewBinding<T extends CloseCover> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's field so unbind can still detach the click listener once
   * mCloseIcon is nulled.
   */
  private View closeIconView;

  @UiThread
  public CloseCover_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIcon' and method 'onViewClick'");
    target.mCloseIcon = Utils.castView(view, R.id.iv_close, "field 'mCloseIcon'", ImageView.class);
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseIcon = null;

    closeIconView.setOnClickListener(null);
    closeIconView = null;

    this.target = null;
  }
}
