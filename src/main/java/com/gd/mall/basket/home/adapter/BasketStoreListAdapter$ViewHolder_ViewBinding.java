/*
 * Looks up the six views of a BasketStoreListAdapter.ViewHolder by id in the row layout and
 * assigns them to its fields. The required-view helper throws if an id is missing or the view type
 * differs. unbind nulls the same fields and rejects a second call.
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

public class BasketStoreListAdapter$ViewHolder_ViewBinding<T extends BasketStoreListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BasketStoreListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvDistince = Utils.findRequiredViewAsType(source, R.id.tv_distince, "field 'tvDistince'", TextView.class);
    // ll_content must be a RelativeLayout in the row layout, because that is the type this lookup
    // casts to.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.icon = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvCode = null;
    target.tvDistince = null;
    target.llContent = null;
    this.target = null;
  }
}
