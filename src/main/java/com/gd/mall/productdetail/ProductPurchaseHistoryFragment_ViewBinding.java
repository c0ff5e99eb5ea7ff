/*
 * Binds the fragment's list and its empty-state image from the fragment's view and clears both on
 * unbind; a second unbind throws.
 */
package com.gd.mall.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds ProductPurchaseHistoryFragment's 2 view fields, as ButterKnife.bind looks this class up by
 * name. Supports one bind and one unbind.
 */
public class ProductPurchaseHistoryFragment_ViewBinding<T extends ProductPurchaseHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductPurchaseHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks listview or empty, or if empty is not an ImageView; the quoted
    // text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mEmpty = null;

    // Drops the fragment reference.
    this.target = null;
  }
}
