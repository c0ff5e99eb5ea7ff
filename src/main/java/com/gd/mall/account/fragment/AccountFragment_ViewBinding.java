/*
 * Looks up seven of AccountFragment's views by id and assigns them to its fields; unbind nulls
 * those fields and then the target. No click listeners are wired here, because AccountFragment
 * sets its own in initViews.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollView;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AccountFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different view type, naming the field in
    // the error.
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainView'", YCPullToRefreshNestedScrollView.class);
    target.ivPushZq = Utils.findRequiredViewAsType(source, R.id.iv_push_zq, "field 'ivPushZq'", ImageView.class);
    target.rvTracker = Utils.findRequiredViewAsType(source, R.id.rv_mytracker, "field 'rvTracker'", RecyclerView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.layoutNologin = Utils.findRequiredViewAsType(source, R.id.layout_nologin, "field 'layoutNologin'", LinearLayout.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.btnMoreTracker = Utils.findRequiredViewAsType(source, R.id.btn_more_tracker, "field 'btnMoreTracker'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainView = null;
    target.ivPushZq = null;
    target.rvTracker = null;
    target.tvVersion = null;
    target.layoutNologin = null;
    target.layoutLogin = null;
    target.btnMoreTracker = null;

    // Dropping the target reference lets the fragment be released independently of this binding
    // object.
    this.target = null;
  }
}
