/*
 * Binds the row views of one pick-up code list entry to the fields of a PickUpCodeListViewHolder
 * and later clears them again. The constructor looks up each view by id in the row's root view and
 * assigns it to the holder. unbind reverses this and can only run once per binding.
 */
package com.gd.mall.basket.pickupcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class PickUpCodeListDialog$PickUpCodeListAdapter$PickUpCodeListViewHolder_ViewBinding<T extends PickUpCodeListDialog.PickUpCodeListAdapter.PickUpCodeListViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is how a second unbind call
   * is detected.
   */
  protected T target;

  @UiThread
  public PickUpCodeListDialog$PickUpCodeListAdapter$PickUpCodeListViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type under that id, or ButterKnife fails with an
    // exception naming the field in the quoted text, so the row layout must contain all nine ids.
    target.mTvPickCode = Utils.findRequiredViewAsType(source, R.id.tv_pick_code, "field 'mTvPickCode'", TextView.class);
    target.mTvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'mTvRemainTime'", TextView.class);
    target.mLlGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ll_goods_icon, "field 'mLlGoodsIcon'", ConstraintLayout.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'mGoodsNum'", TextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'mIvShopIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPickCode = null;
    target.mTvRemainTime = null;
    target.mLlGoodsIcon = null;
    target.mGoodsPrice = null;
    target.mGoodsNum = null;
    target.mPriceLayout = null;
    target.mTvAction = null;
    target.mTvShopName = null;
    target.mIvShopIcon = null;

    // Dropping the holder reference last marks this binding as used up for the check above.
    this.target = null;
  }
}
