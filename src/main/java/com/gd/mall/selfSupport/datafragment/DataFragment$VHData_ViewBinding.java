/*
 * Puts the four views of one product grid cell into the public fields of a DataFragment.VHData
 * holder, and clears them on unbind. The constructor looks up each view by id in the cell's
 * layout. unbind nulls the fields and then the target, so it can run only once.
 */
package com.gd.mall.selfSupport.datafragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class DataFragment$VHData_ViewBinding<T extends DataFragment.VHData> implements Unbinder
{
  protected T target;

  @UiThread
  public DataFragment$VHData_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing from the
    // cell layout.
    target.mIcon_iv = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'mIcon_iv'", ImageView.class);
    target.mName_tv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName_tv'", TextView.class);
    target.mPrice_tv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice_tv'", TextView.class);
    target.mAdd_iv = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart, "field 'mAdd_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon_iv = null;
    target.mName_tv = null;
    target.mPrice_tv = null;
    target.mAdd_iv = null;

    this.target = null;
  }
}
