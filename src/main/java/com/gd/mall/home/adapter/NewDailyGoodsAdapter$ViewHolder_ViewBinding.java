/*
 * Fills the five view fields of a NewDailyGoodsAdapter.ViewHolder from the item_newdaily_goods
 * layout and clears them on unbind. Each lookup by id throws if the view is missing or of another
 * type; unbind nulls the fields and drops the target so it can run once.
 */
package com.gd.mall.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class NewDailyGoodsAdapter$ViewHolder_ViewBinding<T extends NewDailyGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewDailyGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    // btn_buy must be a TextView in this layout, since the cast is to TextView here.
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.describe = null;
    target.price = null;
    target.llContent = null;
    target.btnBuy = null;

    this.target = null;
  }
}
