/*
 * Fills the eight view fields of a HotListGoodsAdapter.TopGoodsViewHolder from the top row layout
 * and clears them on unbind. Each typed lookup throws if the id is absent from the source view or
 * the view has another type; unbind nulls every field and drops the target so a later unbind
 * throws.
 */
package com.gd.mall.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class HotListGoodsAdapter$TopGoodsViewHolder_ViewBinding<T extends HotListGoodsAdapter.TopGoodsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotListGoodsAdapter$TopGoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", ImageView.class);
    target.imgRank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'imgRank'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // line is looked up with findRequiredView and no cast, because the field is a plain View and
    // any view type with that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields on a holder already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.describe = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.btnBuy = null;
    target.imgRank = null;
    target.llContent = null;
    target.line = null;

    this.target = null;
  }
}
