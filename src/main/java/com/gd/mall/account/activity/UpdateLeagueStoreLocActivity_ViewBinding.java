/*
 * Generated-style ButterKnife binding that looks up each annotated view by ID, assigns it to the
 * activity's fields, and routes save-button clicks to the activity's onClick. unbind reverses this
 * and may be called only once.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.gd.mall.R;

public class UpdateLeagueStoreLocActivity_ViewBinding<T extends UpdateLeagueStoreLocActivity> implements Unbinder {
  protected T target;

  private View saveButton;

  @UiThread
  public UpdateLeagueStoreLocActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view is of another
    // type, so a layout change fails at bind time rather than later.
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_region_address, "field 'mAddressTv'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mIvCenterLocation = Utils.findRequiredViewAsType(source, R.id.iv_center_location, "field 'mIvCenterLocation'", ImageView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "", TextView.class);
    saveButton = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread, on top of the isFastClick check in the activity.
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields and the click listener drops the references between the views and
    // the activity after unbinding.
    target.mAddressTv = null;
    target.tvAddress = null;
    target.mMapView = null;
    target.mIvCenterLocation = null;
    target.tvLoc = null;

    saveButton.setOnClickListener(null);
    saveButton = null;

    this.target = null;
  }
}
