/*
 * Wires an ErrorCover to its layout with ButterKnife. tv_error_info fills mInfo, and tv_retry
 * fills mRetry and sends debounced clicks to the target's onViewClick. Both views are required, so
 * the lookup fails if either id is missing. unbind clears both fields and the listener, then nulls
 * target, so a second call throws IllegalStateException.
 */
package com.gd.mall.productdetail.player.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ErrorCover_ViewBinding<T extends ErrorCover> implements Unbinder {
  protected T target;

  /**
   * Only the retry view is kept here, since it alone carries a listener that unbind must remove.
   */
  private View retryView;

  @UiThread
  public ErrorCover_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetry' and method 'onViewClick'");
    target.mRetry = Utils.castView(view, R.id.tv_retry, "field 'mRetry'", TextView.class);
    retryView = view;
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

    target.mInfo = null;
    target.mRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;

    this.target = null;
  }
}
