/*
 * Connects LeagueStoreActivity's two grid fields to the gv_1 and gv_2 views inside the given root,
 * requiring each to be a NoScrollGridView. unbind() sets both fields back to null.
 */
package com.gd.mall.account.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.NoScrollGridView;

public class LeagueStoreActivity_ViewBinding<T extends LeagueStoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeagueStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gv1 = Utils.findRequiredViewAsType(source, R.id.gv_1, "field 'gv1'", NoScrollGridView.class);
    target.gv2 = Utils.findRequiredViewAsType(source, R.id.gv_2, "field 'gv2'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind() the target is null, so a second call throws; each binding can be
    // cleared only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.gv1 = null;
    target.gv2 = null;

    this.target = null;
  }
}
