/*
 * loadDetail chooses one of two requests from the intent extras. onEvent(OrderDetailNewEvent)
 * turns the answer into either the filled content view or a tappable failure text, and tapping
 * that text calls loadDetail again. mDetail holds the last good answer and is read by the store
 * link, the logistics row and the network-error handler. The content and failure views are both
 * hidden until an answer arrives, and at most one of them is shown after that.
 */
package com.gd.mall.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.OrderDetailNewResultBody;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.OrderDetailNewEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情：按 "orderid"（订单 id）或 "ordersn"（订单号，售后/退货列表进入）查询并显示订单的状态、
 * 收货人、商品、金额、时间和物流。
 */
public class OrderDetailActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Read from the intent in initAllMembersView; when both extras are set, mOrderId is used.
     */
    private String mOrderId;
    private String mOrderSn;
    /**
     * Null until a successful answer and kept across later failures, so a network error after a
     * load leaves the detail on screen.
     */
    private OrderDetailNewResultBody mDetail;

    /**
     * Scroll view holding all detail rows; only showDetail makes it visible.
     */
    private View mContentView;
    /**
     * Failure text; clicking it reloads.
     */
    private TextView mEmptyView;
    private TextView mTvStatus;
    private TextView mTvShipName;
    private TextView mTvShipMobile;
    private TextView mTvShipAddress;
    private TextView mTvStoreName;
    private LinearLayout mLlGoods;
    private TextView mTvGoodsAmount;
    private TextView mTvShippingAmount;
    private TextView mTvDiscount;
    private TextView mTvCoupon;
    private TextView mTvOrderAmount;
    private TextView mTvPayMoney;
    private TextView mTvOrderSn;
    private TextView mTvPayment;
    private TextView mTvShippingType;
    private TextView mTvPayTime;
    private TextView mTvShipTime;
    private TextView mTvCompleteTime;
    private TextView mTvRemark;
    private View mLlReason;
    private TextView mTvReason;
    private View mLlLogistics;
    private TextView mTvLogistics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before loadDetail sends its request so the answer event finds this
        // subscriber; loadDetail also needs mOrderId and mOrderSn already read by
        // initAllMembersView.
        EventBus.getDefault().register(this);
        loadDetail();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        mOrderId = getIntent().getStringExtra("orderid");
        mOrderSn = getIntent().getStringExtra("ordersn");

        findViewById(R.id.back).setOnClickListener(this);
        mContentView = findViewById(R.id.scroll_view);
        mEmptyView = (TextView) findViewById(R.id.empty);
        mEmptyView.setOnClickListener(this);
        mTvStatus = (TextView) findViewById(R.id.tv_order_status);
        mTvShipName = (TextView) findViewById(R.id.tv_ship_name);
        mTvShipMobile = (TextView) findViewById(R.id.tv_ship_mobile);
        mTvShipAddress = (TextView) findViewById(R.id.tv_ship_address);
        mTvStoreName = (TextView) findViewById(R.id.tv_store_name);
        mTvStoreName.setOnClickListener(this);
        mLlGoods = (LinearLayout) findViewById(R.id.ll_goods);
        mTvGoodsAmount = (TextView) findViewById(R.id.tv_goods_amount);
        mTvShippingAmount = (TextView) findViewById(R.id.tv_shipping_amount);
        mTvDiscount = (TextView) findViewById(R.id.tv_discount);
        mTvCoupon = (TextView) findViewById(R.id.tv_coupon);
        mTvOrderAmount = (TextView) findViewById(R.id.tv_order_amount);
        mTvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        mTvOrderSn = (TextView) findViewById(R.id.tv_order_sn);
        mTvPayment = (TextView) findViewById(R.id.tv_payment_name);
        mTvShippingType = (TextView) findViewById(R.id.tv_shipping_type);
        mTvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        mTvShipTime = (TextView) findViewById(R.id.tv_ship_time);
        mTvCompleteTime = (TextView) findViewById(R.id.tv_complete_time);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mLlReason = findViewById(R.id.ll_reason);
        mTvReason = (TextView) findViewById(R.id.tv_reason);
        mLlLogistics = findViewById(R.id.ll_logistics);
        mLlLogistics.setOnClickListener(this);
        mTvLogistics = (TextView) findViewById(R.id.tv_logistics);

        // Neither view shows while the first request runs; the answer decides which one becomes
        // visible.
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        // Example: orderid "15" with any ordersn sends {orderId=15} to getOrderDetail; ordersn
        // alone goes to getReturnOrderDetail under the lowercase key ordersn.
        if (!TextUtils.isEmpty(mOrderId)) {
            params.put("orderId", mOrderId);
            startWait();
            ApiUtils.getInstance().getOrderDetail(params);
        } else if (!TextUtils.isEmpty(mOrderSn)) {
            params.put("ordersn", mOrderSn);
            startWait();
            ApiUtils.getInstance().getReturnOrderDetail(params);
        } else {
            // With neither extra there is nothing to load, so the page closes after the message.
            showMessage("订单不存在");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.empty:
                // 加载失败时点一下重试
                loadDetail();
                break;
            case R.id.tv_store_name:
                // The store link acts only after a load, and only for a positive store id.
                if (mDetail != null && mDetail.store_id > 0) {
                    StoreMainActivity.startActivity(this, mDetail.store_id);
                }
                break;
            case R.id.ll_logistics:
                openLogistics();
                break;
            default:
                break;
        }
    }

    private void openLogistics() {
        // Nothing opens before a load or when the order id is empty.
        if (mDetail == null || TextUtils.isEmpty(mDetail.orderId)) {
            return;
        }
        try {
            // The id is passed as an int; a non-numeric id, or one outside int range such as
            // "3000000000", lands in the catch.
            PostInfoActivity.startActivity(this, Integer.parseInt(mDetail.orderId));
        } catch (NumberFormatException e) {
            showMessage("暂无物流信息");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDetailNewEvent event) {
        endWait();
        BaseResultNew<OrderDetailNewResultBody> result = event.getResult();
        // A null result carries only the event's error; that text, or the default, goes on the
        // retry view.
        if (result == null) {
            showFailure(TextUtils.isEmpty(event.getError()) ? "加载失败，点击重试" : event.getError());
            return;
        }
        // resCode 1 with non-null data is the only success; anything else shows the server's
        // description as a message and the retry text.
        if (result.getResCode() != 1 || result.getData() == null) {
            showMessage(result.getResDesc());
            showFailure("加载失败，点击重试");
            return;
        }
        // Saved before display so the click handlers see the new detail.
        mDetail = result.getData();
        showDetail(mDetail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        endWait();
        // Ignored once a detail is shown, so the loaded page stays.
        if (mDetail == null) {
            showFailure("网络异常，点击重试");
        }
    }

    /**
     * Swaps the content for the retry text and leaves mDetail unchanged.
     */
    private void showFailure(String text) {
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setText(text);
    }

    private void showDetail(OrderDetailNewResultBody d) {
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);

        mTvStatus.setText(d.statusText);
        mTvShipName.setText(d.ship_name);
        // The mobile number comes first; the landline shows only when the mobile is empty.
        mTvShipMobile.setText(TextUtils.isEmpty(d.ship_mobile) ? d.ship_tel : d.ship_mobile);
        mTvShipAddress.setText(d.shipping_area);
        mTvStoreName.setText(d.storeName);

        // Old rows are removed first so a reload does not add the goods twice.
        mLlGoods.removeAllViews();
        if (d.items != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // item is final so each row's click opens its own product.
            for (final OrderDetailNewResultBody.ProductBean item : d.items) {
                View row = inflater.inflate(R.layout.item_order_detail_goods, mLlGoods, false);
                ImageLoader2.load(this, item.image, (ImageView) row.findViewById(R.id.iv_goods_icon));
                ((TextView) row.findViewById(R.id.tv_goods_name)).setText(item.name);
                ((TextView) row.findViewById(R.id.tv_goods_price)).setText("￥" + CommonUtils.formatMoney(item.price));
                ((TextView) row.findViewById(R.id.tv_goods_num)).setText("x" + item.num);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailActivity.startActivity(OrderDetailActivity.this, item.goods_id, false);
                    }
                });
                mLlGoods.addView(row);
            }
        }

        mTvGoodsAmount.setText("￥" + CommonUtils.formatMoney(d.goods_amount));
        mTvShippingAmount.setText("￥" + CommonUtils.formatMoney(d.shipping_amount));
        mTvDiscount.setText("-￥" + CommonUtils.formatMoney(d.discount));
        // The coupon is shown as sent, with "0" when empty, unlike the formatted amounts around
        // it.
        mTvCoupon.setText(TextUtils.isEmpty(d.user_coupon) ? "0" : d.user_coupon);
        mTvOrderAmount.setText("￥" + CommonUtils.formatMoney(d.order_amount));
        mTvPayMoney.setText("￥" + CommonUtils.formatMoney(d.paymoney));

        mTvOrderSn.setText(d.sn);
        mTvPayment.setText(d.payment_name);
        mTvShippingType.setText(d.shipping_type);
        // Optional rows: an empty value hides its whole row, see showRow.
        showRow(mTvPayTime, d.pay_time);
        showRow(mTvShipTime, d.ship_time);
        showRow(mTvCompleteTime, d.complete_time);
        showRow(mTvRemark, d.remark);

        // 售后 / 取消原因，有哪条显示哪条
        StringBuilder reason = new StringBuilder();
        // Example: only cancel_reason "x" and refuse_reason "y" set gives two lines, the cancel
        // label with x, then the refuse label with y; all four empty hides the reason row.
        appendReason(reason, "取消原因：", d.cancel_reason);
        appendReason(reason, "申请原因：", d.apply_reason);
        appendReason(reason, "申请说明：", d.apply_desc);
        appendReason(reason, "拒绝原因：", d.refuse_reason);
        if (reason.length() > 0) {
            mLlReason.setVisibility(View.VISIBLE);
            mTvReason.setText(reason.toString());
        } else {
            mLlReason.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(d.logisticsSn)) {
            mLlLogistics.setVisibility(View.VISIBLE);
            // Example: company "SF" and number "123" show "SF 123"; with no company only "123"
            // shows. The row appears only when there is a logistics number.
            String company = TextUtils.isEmpty(d.logisticsCompanyName) ? "" : d.logisticsCompanyName + " ";
            mTvLogistics.setText(company + d.logisticsSn);
        } else {
            mLlLogistics.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the row of an empty value; the row is the text view's parent.
     */
    private void showRow(TextView view, String value) {
        View row = (View) view.getParent();
        // The visible case is set explicitly, because an earlier load may have hidden the same
        // row.
        if (TextUtils.isEmpty(value)) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            view.setText(value);
        }
    }

    /**
     * Skips empty values and adds a newline only between entries, so the text never starts or ends
     * with a blank line.
     */
    private static void appendReason(StringBuilder sb, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(label).append(value);
    }
}
