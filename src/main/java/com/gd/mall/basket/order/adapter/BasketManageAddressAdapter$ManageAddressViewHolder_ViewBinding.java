/*
 * Binds the seven child views of one address row to the fields of a ManageAddressViewHolder and
 * fails with an exception naming the field when an id is missing or has another type. No click
 * listeners are attached here; the adapter sets them on each bind. unbind nulls the fields and
 * then the target, and a second call throws.
 */
package com.gd.mall.basket.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketManageAddressAdapter$ManageAddressViewHolder_ViewBinding<T extends BasketManageAddressAdapter.ManageAddressViewHolder>
    implements Unbinder {
  protected T target;

  /**
   * The source is the row's item view, so ids are looked up within that one row, not the whole
   * list.
   */
  @UiThread
  public BasketManageAddressAdapter$ManageAddressViewHolder_ViewBinding(final T target,
      View source) {
    this.target = target;

    target.mAdapterName = Utils.findRequiredViewAsType(source, R.id.adapter_name, "field 'mAdapterName'", TextView.class);
    target.mAdapterPhone = Utils.findRequiredViewAsType(source, R.id.adapter_phone, "field 'mAdapterPhone'", TextView.class);
    target.mAdapterAddress = Utils.findRequiredViewAsType(source, R.id.adapter_address, "field 'mAdapterAddress'", TextView.class);
    target.mDefaultAddrBtn = Utils.findRequiredViewAsType(source, R.id.default_addr_btn, "field 'mDefaultAddrBtn'", CheckBox.class);
    target.mAdapterDefalutAddress = Utils.findRequiredViewAsType(source, R.id.adapter_defalut_address, "field 'mAdapterDefalutAddress'", TextView.class);
    target.mAdapterEdit = Utils.findRequiredViewAsType(source, R.id.adapter_edit, "field 'mAdapterEdit'", LinearLayout.class);
    target.mAdapterDelete = Utils.findRequiredViewAsType(source, R.id.adapter_delete, "field 'mAdapterDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy makes the null check and the clearing use the same reference; once
    // this.target is null, a repeat call fails here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdapterName = null;
    target.mAdapterPhone = null;
    target.mAdapterAddress = null;
    target.mDefaultAddrBtn = null;
    target.mAdapterDefalutAddress = null;
    target.mAdapterEdit = null;
    target.mAdapterDelete = null;

    this.target = null;
  }
}
