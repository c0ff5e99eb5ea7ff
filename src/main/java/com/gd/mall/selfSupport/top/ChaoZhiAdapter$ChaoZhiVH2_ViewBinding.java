/*
 * Puts the product image and price text of a ChaoZhiAdapter.ChaoZhiVH2 cell into its fields by id,
 * and clears both fields on unbind. A second unbind throws, because the target is already null by
 * then.
 */
package com.gd.mall.selfSupport.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ChaoZhiAdapter$ChaoZhiVH2_ViewBinding<T extends ChaoZhiAdapter.ChaoZhiVH2> implements Unbinder
{
  protected T target;

  @UiThread
  public ChaoZhiAdapter$ChaoZhiVH2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if its id is missing from the cell
    // layout.
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgGoods = null;
    target.tvPrice = null;

    this.target = null;
  }
}
