/*
 * Connects a ProductFragment's view fields to views in an inflated layout and wires five click
 * targets back to the fragment. The constructor looks up each view by resource id, casts it to the
 * declared type and assigns it to the fragment. Four clickable views forward the clicked view to
 * target.onClick so the fragment can tell them apart by id, while the share view calls moewClick.
 * The clickable views are kept in fields so unbind can detach their listeners; unbind then clears
 * every field it set, and a second call fails.
 */
package com.gd.mall.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.CustomGridView;
import com.gd.mall.view.SelectCountView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generic in T so the same binding serves ProductFragment and its subclasses; target holds the
 * fragment until unbind sets it to null, which also marks the binding as cleared.
 */
public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are retained only so unbind can remove the listeners installed on them.
   */
  private View selectAddressView;

  private View selectColorSizeView;

  private View allCommentLayoutView;

  private View buyAskView;

  private View shareView;

  /**
   * Must run on the UI thread with source as the fragment's inflated root; each required lookup
   * throws if the id is absent or the view has another type, and the quoted description names the
   * field or method in that error.
   */
  @UiThread
  public ProductFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", CustomGridView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mProductPV = Utils.findRequiredViewAsType(source, R.id.product_pv, "field 'mProductPV'", TextView.class);
    target.mProductPVLayout = Utils.findRequiredViewAsType(source, R.id.product_pv_layout, "field 'mProductPVLayout'", LinearLayout.class);
    target.mGoodCommentDegree = Utils.findRequiredViewAsType(source, R.id.goodCommentDegree, "field 'mGoodCommentDegree'", TextView.class);
    target.mCurrentCommentCount = Utils.findRequiredViewAsType(source, R.id.commentcount, "field 'mCurrentCommentCount'", TextView.class);
    target.mAllCommentCount = Utils.findRequiredViewAsType(source, R.id.allcount, "field 'mAllCommentCount'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'mUserIcon'", RoundedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingBar'", RatingBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mChooseAttr = Utils.findRequiredViewAsType(source, R.id.choose_attr, "field 'mChooseAttr'", TextView.class);
    target.mGoodsAmount = Utils.findRequiredViewAsType(source, R.id.goods_amount, "field 'mGoodsAmount'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'mTvCharge'", TextView.class);
    target.mTvSaleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'mTvSaleNum'", TextView.class);
    target.mSelectCountView = Utils.findRequiredViewAsType(source, R.id.selected_count, "field 'mSelectCountView'", SelectCountView.class);
    target.mGuessInterest = Utils.findRequiredViewAsType(source, R.id.guess_interest, "field 'mGuessInterest'", LinearLayout.class);
    target.mCommentlayout = Utils.findRequiredViewAsType(source, R.id.commentlayout, "field 'mCommentlayout'", LinearLayout.class);
    // Scratch variable reused for each clickable view lookup below.
    View view;
    // select_color_size is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.select_color_size, "field 'mColorAndSize' and method 'onClick'");
    target.mColorAndSize = Utils.castView(view, R.id.select_color_size, "field 'mColorAndSize'", RelativeLayout.class);
    selectColorSizeView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // processed, so rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can branch on its id among the four views routed
        // here.
        target.onClick(p0);
      }
    });
    target.mZiYingIcon = Utils.findRequiredViewAsType(source, R.id.ziyingIcon, "field 'mZiYingIcon'", ImageView.class);
    target.productCoupon = Utils.findRequiredViewAsType(source, R.id.product_coupon, "field 'productCoupon'", TextView.class);
    target.productCouponLayout = Utils.findRequiredViewAsType(source, R.id.product_coupon_layout, "field 'productCouponLayout'", LinearLayout.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ratingbarStore = Utils.findRequiredViewAsType(source, R.id.ratingbar_store, "field 'ratingbarStore'", RatingBar.class);
    target.btnAllGoods = Utils.findRequiredViewAsType(source, R.id.btn_all_goods, "field 'btnAllGoods'", Button.class);
    target.btnInstore = Utils.findRequiredViewAsType(source, R.id.btn_instore, "field 'btnInstore'", Button.class);
    target.tvStoreDesccredit = Utils.findRequiredViewAsType(source, R.id.tv_store_desccredit, "field 'tvStoreDesccredit'", TextView.class);
    target.tvStoreServicecredit = Utils.findRequiredViewAsType(source, R.id.tv_store_servicecredit, "field 'tvStoreServicecredit'", TextView.class);
    target.tvStoreDeliverycredit = Utils.findRequiredViewAsType(source, R.id.tv_store_deliverycredit, "field 'tvStoreDeliverycredit'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvStoreFeedback = Utils.findRequiredViewAsType(source, R.id.tv_store_feedback, "field 'tvStoreFeedback'", TextView.class);
    target.tvStorePhonenum = Utils.findRequiredViewAsType(source, R.id.tv_store_phonenum, "field 'tvStorePhonenum'", TextView.class);
    target.tvSelfScore = Utils.findRequiredViewAsType(source, R.id.tv_self_score, "field 'tvSelfScore'", TextView.class);
    target.selfScoreLayout = Utils.findRequiredViewAsType(source, R.id.self_score_layout, "field 'selfScoreLayout'", LinearLayout.class);
    // select_address has no field on the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.select_address, "method 'onClick'");
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcommentlayout, "method 'onClick'");
    allCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_ask, "method 'onClick'");
    buyAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // share calls moewClick with no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.share, "method 'moewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first; a null value means unbind already ran, and the second call throws
    // instead of touching the already cleared fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor assigned so the fragment holds no view references after
    // unbinding; this list must stay in step with the constructor when a binding is added.
    target.mViewPager = null;
    target.mTvIndex = null;
    target.mGridView = null;
    target.mProductName = null;
    target.mProductPrice = null;
    target.mProductPV = null;
    target.mProductPVLayout = null;
    target.mGoodCommentDegree = null;
    target.mCurrentCommentCount = null;
    target.mAllCommentCount = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mRatingBar = null;
    target.mContent = null;
    target.mGoodsName = null;
    target.mChooseAttr = null;
    target.mGoodsAmount = null;
    target.mAddress = null;
    target.mTvCharge = null;
    target.mTvSaleNum = null;
    target.mSelectCountView = null;
    target.mGuessInterest = null;
    target.mCommentlayout = null;
    target.mColorAndSize = null;
    target.mZiYingIcon = null;
    target.productCoupon = null;
    target.productCouponLayout = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.ratingbarStore = null;
    target.btnAllGoods = null;
    target.btnInstore = null;
    target.tvStoreDesccredit = null;
    target.tvStoreServicecredit = null;
    target.tvStoreDeliverycredit = null;
    target.tvArea = null;
    target.tvStoreFeedback = null;
    target.tvStorePhonenum = null;
    target.tvSelfScore = null;
    target.selfScoreLayout = null;

    // Listeners are removed before the fields are dropped, so these views no longer call back into
    // the fragment once unbound.
    selectColorSizeView.setOnClickListener(null);
    selectColorSizeView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    allCommentLayoutView.setOnClickListener(null);
    allCommentLayoutView = null;
    buyAskView.setOnClickListener(null);
    buyAskView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Cleared last; this is the value the guard at the top of unbind checks.
    this.target = null;
  }
}
