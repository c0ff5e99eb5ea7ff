/*
 * Binds the city chooser's three list views (province, city and district) from a source view into
 * the target activity, failing at construction if any is missing or is not a ListView. unbind
 * nulls those fields and the target reference, so calling it a second time throws
 * IllegalStateException.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ChooseCityActivity_ViewBinding<T extends ChooseCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProviceListView = Utils.findRequiredViewAsType(source, R.id.lv_provice, "field 'mProviceListView'", ListView.class);
    target.mCityListView = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'mCityListView'", ListView.class);
    target.mDistrictListView = Utils.findRequiredViewAsType(source, R.id.lv_district, "field 'mDistrictListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProviceListView = null;
    target.mCityListView = null;
    target.mDistrictListView = null;

    this.target = null;
  }
}
