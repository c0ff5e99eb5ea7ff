/*
 * Shows one basket order, fetched by the number passed in the "orderNo" extra. ContentView reads
 * that number, inflates the layout and caches every view. onCreate then registers with EventBus
 * and calls loadDetail, which starts a wait indicator and asks BasketApiClient for the order. The
 * reply arrives on the main thread as a BasketOrderDetailEvent. A usable reply is kept in mDetail
 * and drawn by showDetail; any other reply turns the empty view into a retry prompt that reloads
 * on tap. A network error event shows that prompt only while no detail has been loaded yet.
 */
package com.gd.mall.basket.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketOrderDetailItem;
import com.gd.mall.basket.event.BasketOrderDetailEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 篮子订单详情："orderNo" 指定订单，显示状态、提货/收货信息、商品、金额和下单信息；点门店电话拨号。
 */
public class BasketOrderDetailActivity extends TitleBarBasicActivity implements View.OnClickListener {

    /**
     * Set in ContentView, so loadDetail sees a number only after ContentView has run; null or
     * empty makes loadDetail close the screen.
     */
    private String mOrderNo;
    /**
     * Null until the first good reply; it decides whether the store phone can be dialled and
     * whether a network error replaces the screen with the retry prompt.
     */
    private BasketOrderDetailItem mDetail;

    /**
     * Scroll view holding every order row; showDetail and showFailure swap it with mEmptyView so
     * only one of the two is visible after a reply.
     */
    private View mContentView;
    /**
     * Failure text that also acts as the retry button, since a tap on it calls loadDetail again.
     */
    private TextView mEmptyView;
    private TextView mTvStatus;
    private TextView mTvDeliveryWay;
    private TextView mTvShipName;
    private TextView mTvShipMobile;
    private TextView mTvShipAddress;
    private TextView mTvDeliveryTime;
    private TextView mTvStoreName;
    private TextView mTvStoreMobile;
    /**
     * Receives one inflated goods row per order item on each showDetail call.
     */
    private LinearLayout mLlGoods;
    private TextView mTvAmount;
    private TextView mTvDeliveryAmount;
    private TextView mTvDiscountAmount;
    private TextView mTvActualAmount;
    private TextView mTvOrderNo;
    private TextView mTvCreateTime;
    private TextView mTvPayMode;
    private TextView mTvPayTime;
    private TextView mTvNotes;
    private TextView mTvCancelReason;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before loadDetail sends the request, so the reply event has a
        // subscriber to reach.
        EventBus.getDefault().register(this);
        loadDetail();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops later events from reaching a destroyed activity and its views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View ContentView() {
        mOrderNo = getIntent().getStringExtra("orderNo");
        setTitle("订单详情");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));

        View view = View.inflate(this, R.layout.activity_basket_order_detail, null);
        mContentView = view.findViewById(R.id.scroll_view);
        mEmptyView = (TextView) view.findViewById(R.id.empty);
        // Makes the failure text tappable for retry; see onClick.
        mEmptyView.setOnClickListener(this);
        mTvStatus = (TextView) view.findViewById(R.id.tv_order_status);
        mTvDeliveryWay = (TextView) view.findViewById(R.id.tv_delivery_way);
        mTvShipName = (TextView) view.findViewById(R.id.tv_ship_name);
        mTvShipMobile = (TextView) view.findViewById(R.id.tv_ship_mobile);
        mTvShipAddress = (TextView) view.findViewById(R.id.tv_ship_address);
        mTvDeliveryTime = (TextView) view.findViewById(R.id.tv_delivery_time);
        mTvStoreName = (TextView) view.findViewById(R.id.tv_store_name);
        mTvStoreMobile = (TextView) view.findViewById(R.id.tv_store_mobile);
        // A tap on the store phone opens the dialer through onClick.
        mTvStoreMobile.setOnClickListener(this);
        mLlGoods = (LinearLayout) view.findViewById(R.id.ll_goods);
        mTvAmount = (TextView) view.findViewById(R.id.tv_goods_amount);
        mTvDeliveryAmount = (TextView) view.findViewById(R.id.tv_shipping_amount);
        mTvDiscountAmount = (TextView) view.findViewById(R.id.tv_discount);
        mTvActualAmount = (TextView) view.findViewById(R.id.tv_pay_money);
        mTvOrderNo = (TextView) view.findViewById(R.id.tv_order_sn);
        mTvCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
        mTvPayMode = (TextView) view.findViewById(R.id.tv_payment_name);
        mTvPayTime = (TextView) view.findViewById(R.id.tv_pay_time);
        mTvNotes = (TextView) view.findViewById(R.id.tv_remark);
        mTvCancelReason = (TextView) view.findViewById(R.id.tv_reason);

        // Both panes start hidden, so only the wait indicator shows until the first reply decides
        // which one to reveal.
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        return view;
    }

    private void loadDetail() {
        // With no order number there is nothing to request, so the user is told and the screen
        // closes; this also covers a missing extra.
        if (TextUtils.isEmpty(mOrderNo)) {
            showMessage("订单不存在");
            finish();
            return;
        }
        // Either event handler ends this indicator with endWait.
        startWait();
        BasketApiClient.getInstance().requestOrderDetail(mOrderNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty:
                // Retry after a failure sends the same request for mOrderNo again.
                loadDetail();
                break;
            case R.id.tv_store_mobile:
                // Before the first good reply mDetail is null, so taps on the phone do nothing; an
                // empty number is ignored too.
                if (mDetail != null && !TextUtils.isEmpty(mDetail.storeMobile)) {
                    // ACTION_DIAL only fills in the number, no call permission needed.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDetail.storeMobile)));
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketOrderDetailEvent event) {
        // The wait indicator ends on every reply, good or bad.
        endWait();
        // With no result object, the event's error text is shown, or the default retry text when
        // that text is empty.
        if (event.getResult() == null) {
            showFailure(TextUtils.isEmpty(event.getError()) ? "加载失败，点击重试" : event.getError());
            return;
        }
        // A resCode other than 1, or missing data, counts as failure: the server's resDesc shows
        // as a message and the retry prompt replaces the content.
        if (event.getResult().getResCode() != 1 || event.getResult().getData() == null) {
            showMessage(event.getResult().getResDesc());
            showFailure("加载失败，点击重试");
            return;
        }
        // Kept so the phone tap and later network errors can tell that a detail is on screen.
        mDetail = event.getResult().getData();
        showDetail(mDetail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        endWait();
        // Once a detail is shown, a network error only ends the wait and leaves the loaded order
        // visible.
        if (mDetail == null) {
            showFailure("网络异常，点击重试");
        }
    }

    /**
     * Hides the content and turns the empty view into a retry prompt with the given text.
     */
    private void showFailure(String text) {
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setText(text);
    }

    /**
     * Status names as the order list shows them.
     */
    private static String statusText(int status) {
        // Codes 5 to 8 and any other unlisted value fall to the default and leave the status view
        // blank.
        switch (status) {
            case 0:
                return "待付款";
            case 1:
                return "已支付";
            case 2:
                return "已接单";
            case 3:
                return "已拒绝";
            case 4:
                return "待提货";
            case 9:
                return "已取消";
            case 10:
                return "已提货";
            default:
                return "";
        }
    }

    private void showDetail(BasketOrderDetailItem d) {
        // Swapping the panes here also clears the retry prompt after a successful retry.
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);

        mTvStatus.setText(statusText(d.orderStatus));
        // deliveryMode 与下单时一样：2 为自提，1 为配送
        mTvDeliveryWay.setText(d.deliveryMode == 2 ? "到店自提" : "送货上门");
        // Name and mobile are set even when empty, while the address and delivery time rows below
        // disappear when their values are empty.
        mTvShipName.setText(d.shipName);
        mTvShipMobile.setText(d.shipMobile);
        showRow(mTvShipAddress, d.shipAddr);
        showRow(mTvDeliveryTime, d.deliveryTimeText);
        mTvStoreName.setText(d.storeName);
        mTvStoreMobile.setText(d.storeMobile);

        // Cleared first so that a second showDetail call does not append the goods twice.
        mLlGoods.removeAllViews();
        // A null item list leaves the goods area empty.
        if (d.orderItemDTO != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (BasketOrderDetailItem.OrderItemDTOBean item : d.orderItemDTO) {
                // Inflating with the parent and attachToRoot false gives the row layout params
                // from mLlGoods without attaching it; addView below attaches it once.
                View row = inflater.inflate(R.layout.item_order_detail_goods, mLlGoods, false);
                ImageLoader2.load(this, item.goodsImage, (ImageView) row.findViewById(R.id.iv_goods_icon));
                ((TextView) row.findViewById(R.id.tv_goods_name)).setText(item.goodsName);
                ((TextView) row.findViewById(R.id.tv_goods_price)).setText("¥" + CommonUtils.formatDecimal(item.goodsActualAmount, 2));
                ((TextView) row.findViewById(R.id.tv_goods_num)).setText("x" + item.goodsNum);
                mLlGoods.addView(row);
            }
        }

        // amount 含运费，商品金额为 amount 减去运费
        mTvAmount.setText("¥" + CommonUtils.formatDecimal(d.amount - d.deliveryAmount, 2));
        // Freight appears on its own line because the goods line above has it subtracted: an
        // amount of 30 with a deliveryAmount of 5 shows 25 for goods and 5 here.
        mTvDeliveryAmount.setText("¥" + CommonUtils.formatDecimal(d.deliveryAmount, 2));
        // The minus sign is added here, so a positive discountAmount shows as a deduction.
        mTvDiscountAmount.setText("-¥" + CommonUtils.formatDecimal(d.discountAmount, 2));
        // Comes straight from the detail and is not recomputed from the amounts above.
        mTvActualAmount.setText("¥" + CommonUtils.formatDecimal(d.actualAmount, 2));

        // The order number is always set, while each showRow line below hides its row when the
        // value is empty; with an empty cancelReason, for example, the cancel row disappears.
        mTvOrderNo.setText(d.orderNo);
        showRow(mTvCreateTime, d.createTime);
        showRow(mTvPayMode, d.payModeText);
        showRow(mTvPayTime, d.payTime);
        showRow(mTvNotes, d.orderNotes);
        showRow(mTvCancelReason, d.cancelReason);
    }

    /**
     * Hides the row (the text view's parent) of an empty value.
     */
    private static void showRow(TextView view, String value) {
        // Each such text view must sit directly inside its own row view, because the whole parent
        // is what gets hidden.
        View row = (View) view.getParent();
        // Null and an empty string both count as empty and hide the row.
        if (TextUtils.isEmpty(value)) {
            row.setVisibility(View.GONE);
        } else {
            // Visibility is restored explicitly because an earlier call may have hidden the same
            // row.
            row.setVisibility(View.VISIBLE);
            view.setText(value);
        }
    }
}
