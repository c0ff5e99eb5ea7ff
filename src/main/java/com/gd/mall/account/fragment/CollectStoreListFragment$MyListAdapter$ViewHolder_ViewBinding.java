/*
 * Wires the three views of one store row in the collected-stores list to the fields of that row's
 * ViewHolder, and clears them again in unbind(). The constructor must run before the holder's
 * bindData uses the fields.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CollectStoreListFragment$MyListAdapter$ViewHolder_ViewBinding<T extends CollectStoreListFragment.MyListAdapter.ViewHolder> implements Unbinder {
  protected T bindingTarget;

  @UiThread
  public CollectStoreListFragment$MyListAdapter$ViewHolder_ViewBinding(T bindingTarget, View
      source) {
    this.bindingTarget = bindingTarget;
    // Each lookup throws if the row layout lacks the ID or the view has another type, and the
    // quoted string names the field in that error. Note that R.id.name fills textView1 and
    // R.id.price fills textView2.
    bindingTarget.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    bindingTarget.textView1 = Utils.findRequiredViewAsType(source, R.id.name, "field 'textView1'", TextView.class);
    bindingTarget.textView2 = Utils.findRequiredViewAsType(source, R.id.price, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T bindingTarget = this.bindingTarget;
    // A second unbind() fails here, because the first one nulled the target at its end.
    if (bindingTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    bindingTarget.icon = null;
    bindingTarget.textView1 = null;
    bindingTarget.textView2 = null;

    this.bindingTarget = null;
  }
}
