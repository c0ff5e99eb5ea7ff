/*
 * Binds the empty-state layout of BasketGoodsListFragment by id when the view is created and
 * clears it on unbind. unbind may run only once; a second call throws because target is already
 * null.
 */
package com.gd.mall.basket.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketGoodsListFragment_ViewBinding<T extends BasketGoodsListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BasketGoodsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llEmpty = null;

    this.target = null;
  }
}
