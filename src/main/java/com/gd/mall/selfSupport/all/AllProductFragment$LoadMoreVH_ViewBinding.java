/*
 * Wires a load-more row holder to its layout. The constructor finds the progress bar and status
 * text in the row's view and stores them on the holder, and unbind clears them again so the holder
 * no longer references those views.
 */
package com.gd.mall.selfSupport.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class AllProductFragment$LoadMoreVH_ViewBinding<T extends AllProductFragment.LoadMoreVH> implements Unbinder {
  protected T target;

  @UiThread
  public AllProductFragment$LoadMoreVH_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.tvStatus = null;

    this.target = null;
  }
}
