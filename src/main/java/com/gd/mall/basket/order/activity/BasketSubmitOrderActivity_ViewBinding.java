/*
 * Wires the views of BasketSubmitOrderActivity's layout into the activity's fields and sends
 * clicks on four of them to its single onClick method. The constructor looks up each view by id
 * under the source view. A required view that is missing or has the wrong type stops binding with
 * an exception. The constructor also puts debouncing listeners on the clickable views and keeps
 * those views in private fields. unbind reverses this by clearing every injected field, detaching
 * the four listeners and dropping the target, so it can succeed only once per binding.
 */
package com.gd.mall.basket.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.CustomerScrollListView;
import com.gd.mall.view.NoEmojiEditText;

/**
 * The type parameter lets the binding serve the activity or a subclass of it; target is the only
 * link back to it and is null after unbind.
 */
public class BasketSubmitOrderActivity_ViewBinding<T extends BasketSubmitOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can still reach
   * them to remove their listeners.
   */
  private View viewCreateOrder;

  private View viewDeliveryTime;

  private View viewRightArrow;

  private View viewDeliveryWay;

  /**
   * Must run on the UI thread with a source view whose hierarchy holds every id below; the quoted
   * description names the field in the exception when a lookup fails.
   */
  @UiThread
  public BasketSubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", CustomerScrollListView.class);
    // Reused for each clickable view: it is looked up untyped, cast for the field, stored for
    // unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delivery_way, "field 'tvDeliveryWay' and method 'onClick'");
    target.tvDeliveryWay = Utils.castView(view, R.id.tv_delivery_way,"field 'tvDeliveryWay'", TextView.class);
    viewDeliveryWay = view;
    // All four clickable views share target.onClick, so the activity must tell them apart by the
    // passed view, such as its id; the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvAddressNameLable = Utils.findRequiredViewAsType(source, R.id.tv_address_name_lable, "field 'tvAddressNameLable'", TextView.class);
    target.addressUserName = Utils.findRequiredViewAsType(source, R.id.address_user_name, "field 'addressUserName'", TextView.class);
    target.addressUserMobile = Utils.findRequiredViewAsType(source, R.id.address_user_mobile, "field 'addressUserMobile'", TextView.class);
    target.tvGoodAddress = Utils.findRequiredViewAsType(source, R.id.tv_good_address, "field 'tvGoodAddress'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_arrow, "field 'tvRightArrow' and method 'onClick'");
    target.tvRightArrow = Utils.castView(view, R.id.tv_right_arrow, "field 'tvRightArrow'", TextView.class);
    viewRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.tvSelfrefpoint = Utils.findRequiredViewAsType(source, R.id.tv_selfrefpoint, "field 'tvSelfrefpoint'", TextView.class);
    target.tvSelfrefpointAddress = Utils.findRequiredViewAsType(source, R.id.tv_selfrefpoint_address, "field 'tvSelfrefpointAddress'", TextView.class);
    target.layoutSelfrefpoint = Utils.findRequiredViewAsType(source, R.id.layout_selfrefpoint, "field 'layoutSelfrefpoint'", LinearLayout.class);
    target.remarkNote = Utils.findRequiredViewAsType(source, R.id.remark_note, "field 'remarkNote'", NoEmojiEditText.class);
    target.productMoney = Utils.findRequiredViewAsType(source, R.id.product_money, "field 'productMoney'", TextView.class);
    target.storeProductCount = Utils.findRequiredViewAsType(source, R.id.store_product_count, "field 'storeProductCount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvPostageTitle = Utils.findRequiredViewAsType(source, R.id.tv_postage_title, "field 'tvPostageTitle'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.payCount = Utils.findRequiredViewAsType(source, R.id.pay_count, "field 'payCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_order, "field 'btnCreateOrder' and method 'onClick'");
    target.btnCreateOrder = Utils.castView(view, R.id.btn_create_order, "field 'btnCreateOrder'", Button.class);
    viewCreateOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime' and method 'onClick'");
    target.tvDeliveryTime = Utils.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    viewDeliveryTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutDeliveryTime = Utils.findRequiredViewAsType(source, R.id.layout_delivery_time, "field 'layoutDeliveryTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code in the activity that reads these fields gets null.
    target.lvGoods = null;
    target.tvDeliveryWay = null;
    target.ivIcon = null;
    target.tvAddressNameLable = null;
    target.addressUserName = null;
    target.addressUserMobile = null;
    target.tvGoodAddress = null;
    target.llContent = null;
    target.tvRightArrow = null;
    target.layoutAddress = null;
    target.tvSelfrefpoint = null;
    target.tvSelfrefpointAddress = null;
    target.layoutSelfrefpoint = null;
    target.remarkNote = null;
    target.productMoney = null;
    target.storeProductCount = null;
    target.scrollView = null;
    target.tvPostageTitle = null;
    target.tvPostage = null;
    target.payCount = null;
    target.btnCreateOrder = null;
    target.tvDeliveryTime = null;
    target.layoutDeliveryTime = null;

    // Each listener is removed before its stored view is dropped, since the anonymous listener
    // holds the target and would keep it reachable from the view.
    viewDeliveryWay.setOnClickListener(null);
    viewDeliveryWay = null;
    viewRightArrow.setOnClickListener(null);
    viewRightArrow = null;
    viewCreateOrder.setOnClickListener(null);
    viewCreateOrder = null;
    viewDeliveryTime.setOnClickListener(null);
    viewDeliveryTime = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
