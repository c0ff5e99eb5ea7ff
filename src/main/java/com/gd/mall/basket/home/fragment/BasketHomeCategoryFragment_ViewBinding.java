/*
 * Looks up the two row containers of BasketHomeCategoryFragment in the inflated view and fails at
 * once if either id is missing or has another type. unbind clears both fields.
 */
package com.gd.mall.basket.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketHomeCategoryFragment_ViewBinding<T extends BasketHomeCategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BasketHomeCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.containerOne = Utils.findRequiredViewAsType(source, R.id.home_category_container_one, "field 'containerOne'", LinearLayout.class);
    target.containerTwo = Utils.findRequiredViewAsType(source, R.id.home_category_container_two, "field 'containerTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerOne = null;
    target.containerTwo = null;

    this.target = null;
  }
}
