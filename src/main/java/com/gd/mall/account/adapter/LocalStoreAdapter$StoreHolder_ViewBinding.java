/*
 * Binds the eight view fields of a local-store row holder, from the row root to the navigation
 * button, to the views with matching ids in the row layout. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of another type fails when the holder is bound
 * rather than later when bindData uses the field. unbind nulls every field and then its own
 * reference.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class LocalStoreAdapter$StoreHolder_ViewBinding<T extends LocalStoreAdapter.StoreHolder> implements Unbinder {
  /**
   * Null after unbind; a second unbind throws at the check below.
   */
  protected T target;

  @UiThread
  public LocalStoreAdapter$StoreHolder_ViewBinding(final T target, View view) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(view, R.id.layout_store_item, "field 'root'", ViewGroup.class);
    target.logo = Utils.findRequiredViewAsType(view, R.id.iv_store_logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.tv_store_name, "field 'title'", TextView.class);
    target.soldcount = Utils.findRequiredViewAsType(view, R.id.sell_count, "field 'soldcount'", TextView.class);
    target.productcount = Utils.findRequiredViewAsType(view, R.id.procuct_count, "field 'productcount'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(view, R.id.iv_banner, "field 'banner'", ImageView.class);
    target.enter = Utils.findRequiredViewAsType(view, R.id.btn_enter_store, "field 'enter'", Button.class);
    target.btnNavigation = Utils.findRequiredViewAsType(view, R.id.btn_navigation, "field 'btnNavigation'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.logo = null;
    target.title = null;
    target.soldcount = null;
    target.productcount = null;
    target.banner = null;
    target.enter = null;
    target.btnNavigation = null;

    this.target = null;
  }
}
