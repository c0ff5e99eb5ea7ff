/*
 * Connects the views in the inflated layout to ManagerAddressActivity's bound fields and routes
 * add-button clicks to its onClick; unbind reverses both and may run only once.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ManagerAddressActivity_ViewBinding<T extends ManagerAddressActivity> implements Unbinder {
  protected T target;

  private View addBtnView;

  @UiThread
  public ManagerAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAddressListView = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mAddressListView'", ListView.class);
    // The description string is used in the error that is thrown when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = Utils.castView(view, R.id.btn_add_address, "field 'mAddBtn'", Button.class);
    // Kept so unbind can detach the click listener from the same view.
    addBtnView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddressListView = null;
    target.mAddBtn = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;

    this.target = null;
  }
}
