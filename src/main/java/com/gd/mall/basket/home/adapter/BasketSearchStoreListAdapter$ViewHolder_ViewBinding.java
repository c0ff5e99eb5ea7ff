/*
 * Fills the six view fields of a store search row holder from the row view, then clears them again
 * on request. The constructor finds each view by id and casts it to its type. unbind nulls the
 * same fields and drops the target.
 */
package com.gd.mall.basket.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds BasketSearchStoreListAdapter.ViewHolder's 6 view fields, as ButterKnife.bind looks this
 * class up by name. Supports one bind and one unbind.
 */
public class BasketSearchStoreListAdapter$ViewHolder_ViewBinding<T extends BasketSearchStoreListAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public BasketSearchStoreListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing from the row or the view
    // has a different type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvDistince = Utils.findRequiredViewAsType(source, R.id.tv_distince, "field 'tvDistince'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvCode = null;
    target.tvDistince = null;
    target.llContent = null;

    // Dropping the target lets the holder be collected and makes any later unbind fail.
    this.target = null;
  }
}
