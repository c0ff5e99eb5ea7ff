/*
 * Binds the six view fields of a league-store row holder, including the row root as a ViewGroup,
 * to the views with matching ids, failing at once if an id is absent or has another type. unbind
 * nulls them and then its own reference.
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

public class LeagueStoreAdapter$StoreHolder_ViewBinding<T extends LeagueStoreAdapter.StoreHolder> implements Unbinder {
  /**
   * Null after unbind, so calling unbind twice throws at the check below.
   */
  protected T target;

  @UiThread
  public LeagueStoreAdapter$StoreHolder_ViewBinding(final T target, View view) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(view, R.id.layout_store_item, "field 'root'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.tv_store_name, "field 'title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(view, R.id.iv_banner, "field 'banner'", ImageView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(view, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
    target.enter = Utils.findRequiredViewAsType(view, R.id.btn_enter_store, "field 'enter'", Button.class);
    target.btnNavigation = Utils.findRequiredViewAsType(view, R.id.btn_navigation, "field 'btnNavigation'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.title = null;
    target.banner = null;
    target.ivStoreLogo = null;
    target.enter = null;
    target.btnNavigation = null;

    this.target = null;
  }
}
