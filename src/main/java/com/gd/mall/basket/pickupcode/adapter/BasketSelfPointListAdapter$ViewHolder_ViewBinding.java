/*
 * Binds the eight view fields of a pickup-point row holder to the views with matching ids in the
 * row layout, and clears them again on unbind. The constructor looks up each view under the given
 * source view, checks it against the expected type and writes it into the holder. unbind nulls
 * those fields and then its own target, so a second unbind throws.
 */
package com.gd.mall.basket.pickupcode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketSelfPointListAdapter$ViewHolder_ViewBinding<T extends BasketSelfPointListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public BasketSelfPointListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view has
    // another type. The row layout must therefore contain all eight ids.
    target.tvIsSelfReferencePoint = Utils.findRequiredViewAsType(source, R.id.tv_isSelfReferencePoint, "field 'tvIsSelfReferencePoint'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", LinearLayout.class);
    target.layoutSetting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'layoutSetting'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIsSelfReferencePoint = null;
    target.tvStatus = null;
    target.tvPoint = null;
    target.tvAddress = null;
    target.btnSetting = null;
    target.btnDelete = null;
    target.layoutSetting = null;
    target.llContent = null;

    // Cleared last, so the check above catches any later unbind.
    this.target = null;
  }
}
