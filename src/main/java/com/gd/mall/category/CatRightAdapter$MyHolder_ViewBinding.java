/*
 * Assigns the holder's name text and sub-category group from the row view when the holder is
 * created. unbind nulls both fields and then the target.
 */
package com.gd.mall.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds CatRightAdapter.MyHolder's 2 view fields, as ButterKnife.bind looks this class up by name.
 * Supports one bind and one unbind.
 */
public class CatRightAdapter$MyHolder_ViewBinding<T extends CatRightAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CatRightAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view has another type; the
    // quoted field name goes into that error.
    target.mName_tv = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'mName_tv'", TextView.class);
    target.mSubGroup = Utils.findRequiredViewAsType(source, R.id.cat_sub_group, "field 'mSubGroup'", CatSubViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName_tv = null;
    target.mSubGroup = null;

    // Clearing target stops this binding from keeping the holder alive.
    this.target = null;
  }
}
