/*
 * Connects BasketGoodsFragment to its layout. The constructor looks up each annotated view by id
 * in the source view and writes it into the matching field of the target. It also wires the share
 * view so that a click calls target.onClick. unbind reverses this: it clears each field, detaches
 * the share listener and drops the target, so the fragment holds no view references after its view
 * is gone.
 */
package com.gd.mall.basket.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.SelectCountView;

public class BasketGoodsFragment_ViewBinding<T extends BasketGoodsFragment> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View shareView;

  @UiThread
  public BasketGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type. A layout mismatch therefore fails at bind time rather than as a later
    // null.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mProductPV = Utils.findRequiredViewAsType(source, R.id.product_pv, "field 'mProductPV'", TextView.class);
    target.mProductPVLayout = Utils.findRequiredViewAsType(source, R.id.product_pv_layout, "field 'mProductPVLayout'", LinearLayout.class);
    target.mGoodsAmount = Utils.findRequiredViewAsType(source, R.id.goods_amount, "field 'mGoodsAmount'", TextView.class);
    target.mSelectCountView = Utils.findRequiredViewAsType(source, R.id.selected_count, "field 'mSelectCountView'", SelectCountView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ratingbarStore = Utils.findRequiredViewAsType(source, R.id.ratingbar_store, "field 'ratingbarStore'", RatingBar.class);
    target.btnAllGoods = Utils.findRequiredViewAsType(source, R.id.btn_all_goods, "field 'btnAllGoods'", Button.class);
    target.tvStoreDesccredit = Utils.findRequiredViewAsType(source, R.id.tv_store_desccredit, "field 'tvStoreDesccredit'", TextView.class);
    target.tvStoreServicecredit = Utils.findRequiredViewAsType(source, R.id.tv_store_servicecredit, "field 'tvStoreServicecredit'", TextView.class);
    target.tvStoreDeliverycredit = Utils.findRequiredViewAsType(source, R.id.tv_store_deliverycredit, "field 'tvStoreDeliverycredit'", TextView.class);
    target.tvStoreFeedback = Utils.findRequiredViewAsType(source, R.id.tv_store_feedback, "field 'tvStoreFeedback'", TextView.class);
    target.tvStorePhonenum = Utils.findRequiredViewAsType(source, R.id.tv_store_phonenum, "field 'tvStorePhonenum'", TextView.class);
    target.tvMktPrice = Utils.findRequiredViewAsType(source, R.id.tv_mkt_price, "field 'tvMktPrice'", TextView.class);
    target.tvPreSaleTime = Utils.findRequiredViewAsType(source, R.id.tv_pre_sale_time, "field 'tvPreSaleTime'", TextView.class);
    target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextView.class);
    target.tvDeliveryWay = Utils.findRequiredViewAsType(source, R.id.tv_delivery_way, "field 'tvDeliveryWay'", TextView.class);
    // The share view is only located, not stored on the fragment. Its description names the
    // onClick method it serves.
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTvIndex = null;
    target.mProductName = null;
    target.mProductPrice = null;
    target.mProductPV = null;
    target.mProductPVLayout = null;
    target.mGoodsAmount = null;
    target.mSelectCountView = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.ratingbarStore = null;
    target.btnAllGoods = null;
    target.tvStoreDesccredit = null;
    target.tvStoreServicecredit = null;
    target.tvStoreDeliverycredit = null;
    target.tvStoreFeedback = null;
    target.tvStorePhonenum = null;
    target.tvMktPrice = null;
    target.tvPreSaleTime = null;
    target.tvTakeTime = null;
    target.tvDeliveryWay = null;

    // Removing the listener drops the anonymous listener's reference to the target, so the view
    // cannot keep the fragment reachable.
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
