/*
 * Binds the dialog's close button, order list and empty-state text to its fields and routes
 * close-button clicks to onClickClose. The close view is kept so that unbind can remove its click
 * listener. unbind clears all fields and can run only once.
 */
package com.gd.mall.basket.pickupcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class PickUpCodeListDialog_ViewBinding<T extends PickUpCodeListDialog> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public PickUpCodeListDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the mIvClose field and the click handler, so the id must exist
    // or ButterKnife fails, naming both uses.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickClose'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast double
    // tap calls onClickClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose(v);
      }
    });
    target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRvItems'", RecyclerView.class);
    target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mTvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.mRvItems = null;
    target.mTvEmptyView = null;

    // The listener is removed because it holds a reference to the dialog through target.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
