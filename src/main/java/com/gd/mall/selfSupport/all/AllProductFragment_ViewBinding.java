/*
 * Binds the fragment's recyclerView field to the view with that id in the inflated root, and fails
 * if the view is absent or is not a RecyclerView. unbind sets the field back to null; a second
 * unbind throws.
 */
package com.gd.mall.selfSupport.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class AllProductFragment_ViewBinding<T extends AllProductFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
