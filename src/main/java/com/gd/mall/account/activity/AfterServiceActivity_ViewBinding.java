/*
 * Fills AfterServiceActivity.mListView with the PullToRefreshListView under main_content and
 * clears it again on unbind. No clicks are bound, so the target is the only reference kept.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds AfterServiceActivity's 1 view field, as ButterKnife.bind looks this class up by name.
 * Supports one bind and one unbind.
 */
public class AfterServiceActivity_ViewBinding<T extends AfterServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AfterServiceActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if main_content is absent or is not a PullToRefreshListView; the string only names the
    // field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
