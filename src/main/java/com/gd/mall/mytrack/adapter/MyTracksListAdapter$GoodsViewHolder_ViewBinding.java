/*
 * Fills the goods row holder's image, title, price, row container and checkbox fields from a row
 * view by id. unbind sets each of them to null. It then drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.gd.mall.mytrack.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class MyTracksListAdapter$GoodsViewHolder_ViewBinding<T extends MyTracksListAdapter.GoodsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyTracksListAdapter$GoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the row layout lacks the id or the
    // view has another type.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.ckGoods = Utils.findRequiredViewAsType(source, R.id.ck_goods, "field 'ckGoods'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.rlGoods = null;
    target.ckGoods = null;

    this.target = null;
  }
}
