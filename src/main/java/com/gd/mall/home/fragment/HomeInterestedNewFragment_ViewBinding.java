/*
 * Looks up the goods RecyclerView under source and stores it in the fragment's rvGoods. Unbind
 * clears that field and then this binding's target, so it can run only once after the constructor.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds HomeInterestedNewFragment's 1 view field, as ButterKnife.bind looks this class up by name.
 * Supports one bind and one unbind.
 */
public class HomeInterestedNewFragment_ViewBinding<T extends HomeInterestedNewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeInterestedNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the 'field rvGoods' text in its message if the layout lacks that id or the view
    // there is not a RecyclerView.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvGoods = null;

    this.target = null;
  }
}
