/*
 * Connects the five view fields of a browsing-history row holder to the views of an inflated row,
 * and later clears them. The constructor resolves each id against source. Unbind nulls the fields
 * and the stored holder, after which a second unbind throws.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class MyTrackAdapter$ViewHolder_ViewBinding<T extends MyTrackAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyTrackAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has another view class. The quoted
    // field name appears in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.describe = null;
    target.price = null;
    target.llContent = null;
    target.tvMarketPrice = null;

    this.target = null;
  }
}
