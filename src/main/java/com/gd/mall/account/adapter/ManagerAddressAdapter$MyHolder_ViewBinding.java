/*
 * Connects the seven view fields of an address-list row holder to the views of an inflated row,
 * and later clears them. The constructor looks up each view by its layout id. It stores the holder
 * it filled so that unbind can null the same fields. Unbind then drops that holder, so the binder
 * cannot be used again.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ManagerAddressAdapter$MyHolder_ViewBinding<T extends ManagerAddressAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ManagerAddressAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.adapter_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.adapter_phone, "field 'mPhone'", TextView.class);
    target.mDefaultAddress = Utils.findRequiredViewAsType(source, R.id.adapter_defalut_address, "field 'mDefaultAddress'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.adapter_address, "field 'mAddress'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.adapter_delete, "field 'mDelete'", LinearLayout.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.adapter_edit, "field 'mEdit'", LinearLayout.class);
    // The checkbox reflects and changes the default-address flag in the holder's bindData.
    target.mDefaultAddrCheckBox = Utils.findRequiredViewAsType(source, R.id.default_addr_btn, "field 'mDefaultAddrCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mPhone = null;
    target.mDefaultAddress = null;
    target.mAddress = null;
    target.mDelete = null;
    target.mEdit = null;
    target.mDefaultAddrCheckBox = null;

    this.target = null;
  }
}
