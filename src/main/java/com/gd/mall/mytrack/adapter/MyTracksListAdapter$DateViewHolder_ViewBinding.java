/*
 * Fills the date row holder's label and checkbox fields from a row view by id; unbind sets them to
 * null and refuses a second call.
 */
package com.gd.mall.mytrack.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class MyTracksListAdapter$DateViewHolder_ViewBinding<T extends MyTracksListAdapter.DateViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyTracksListAdapter$DateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups fail if the row layout lacks the id or the view has another type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ckAll = Utils.findRequiredViewAsType(source, R.id.ck_all, "field 'ckAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.ckAll = null;

    this.target = null;
  }
}
