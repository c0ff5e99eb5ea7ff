/*
 * Fills the seven view fields of a HotListGoodsAdapter.BottomGoodsViewHolder from the bottom row
 * layout and clears them again on unbind. Each lookup is by resource id inside the source view and
 * throws if the view is missing or not of the requested type; unbind nulls the same fields and
 * forgets the target.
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

public class HotListGoodsAdapter$BottomGoodsViewHolder_ViewBinding<T extends HotListGoodsAdapter.BottomGoodsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotListGoodsAdapter$BottomGoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", ImageView.class);
    // llContent is cast to LinearLayout here, so the layout's ll_content view must be a
    // LinearLayout or binding fails.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRank = null;
    target.imgIcon = null;
    target.describe = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.btnBuy = null;
    target.llContent = null;

    this.target = null;
  }
}
