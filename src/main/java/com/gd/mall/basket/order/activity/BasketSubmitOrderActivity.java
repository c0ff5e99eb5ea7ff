/*
 * Lets the user confirm a basket order, either for one product bought directly or for a list of
 * cart items, choose between pickup at the stored self-pickup point and seller delivery, pick an
 * address and delivery time, and submit. On creation it reads the intent, then sends store-list
 * and address-list requests whose responses arrive as EventBus events on the main thread. The
 * store response supplies the delivery fee and time slots, and only after it arrives is the
 * payable total shown. Dialogs, event handlers and the address picker result all change shared
 * fields: delivery mode, selected address, the cached address lists per mode, and the order
 * amount. Submitting disables the button until a result or network-error event re-enables it, and
 * a successful order opens the payment selection screen and closes this one.
 */
package com.gd.mall.basket.order.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.action.StoreClosedDialog;
import com.gd.mall.basket.bean.BasketAddressItem;
import com.gd.mall.basket.bean.BasketCreateOrderItem;
import com.gd.mall.basket.bean.BasketGoodsDetailItem;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.basket.bean.BasketShoppingCartItem;
import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.basket.event.BasketManageAddressListEvent;
import com.gd.mall.basket.event.BasketOrderCreateEvent;
import com.gd.mall.basket.event.BasketSelfRefPointClosedEvent;
import com.gd.mall.basket.event.BasketStoreListEvent;
import com.gd.mall.basket.request.BasketManageAddressRequest;
import com.gd.mall.basket.request.BasketOrderCreateRequest;
import com.gd.mall.basket.request.BasketStoreRequest;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.CustomerScrollListView;
import com.gd.mall.view.NoEmojiEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketSubmitOrderActivity extends TitleBarBasicActivity {

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.product_money)
    TextView productMoney;
    @BindView(R.id.store_product_count)
    TextView storeProductCount;
    @BindView(R.id.tv_selfrefpoint)
    TextView tvSelfrefpoint;
    @BindView(R.id.tv_selfrefpoint_address)
    TextView tvSelfrefpointAddress;
    @BindView(R.id.layout_selfrefpoint)
    LinearLayout layoutSelfrefpoint;
    @BindView(R.id.address_user_name)
    TextView addressUserName;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.layout_delivery_time)
    LinearLayout layoutDeliveryTime;
    @BindView(R.id.tv_address_name_lable)
    TextView tvAddressNameLable;
    @BindView(R.id.address_user_mobile)
    TextView addressUserMobile;
    @BindView(R.id.tv_right_arrow)
    TextView tvRightArrow;
    @BindView(R.id.tv_good_address)
    TextView tvGoodAddress;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.remark_note)
    NoEmojiEditText remarkNote;
    @BindView(R.id.pay_count)
    TextView payCount;
    @BindView(R.id.lv_goods)
    CustomerScrollListView lvGoods;
    @BindView(R.id.btn_create_order)
    Button btnCreateOrder;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_delivery_way)
    TextView tvDeliveryWay;
    @BindView(R.id.tv_postage_title)
    TextView tvPostageTitle;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    /**
     * Read from BasketSelfRefPointStore in analyseIntent; initView and self-pickup orders
     * dereference it for the pickup point's name, phone and address.
     */
    private BasketSelfRefPointItem             mSelfRefPoint;
    private BasketAddressItem mAddressInfo;

    private List<BasketShoppingCartItem> mDataList;

    private GoodsAdapter mAdapter;

    /**
     * 2 means a single product bought directly (mGoodsInfo and mGoodsNum are set); any other value
     * means mDataList came from the cart and carries cart ids.
     */
    private int                      mBuyType;
    private BasketGoodsDetailItem mGoodsInfo;
    /**
     * Built only when the store list arrives: index 0 is pickup and index 1 is delivery with the
     * fee in its label, matching mDeliveryWay - 1.
     */
    private String[]                 mDeliveryWayList;
    /**
     * Copy of the store's delivery time list, filled only when that list is non-empty.
     */
    private String[]                 mDeliveryTimeList;

    private String                   mDeliveryTime;

    private int mGoodsNum;

    /**
     * Passed as the payment amount to the pay screen after the order is created.
     */
    private double                   mOrderAmount;// 商品+配送费
    private int                      mDeliveryWay = 1;// 配送方式1：自提，2：商家配送
    /**
     * Address lists cached per delivery mode by the address-list event, so switching mode in the
     * dialog can refill from memory instead of reloading.
     */
    private List<BasketAddressItem> mSelfDeliveryList;
    private List<BasketAddressItem> mLogisticsDeliveryList;

    public static final int          DELIVERY_WAY_BUYER    = 1;        // 自提
    public static final int          DELIVERY_WAY_SELLER   = 2;        // 配送
    /**
     * First store returned for the pickup point's storeId; null until the store-list event
     * arrives, and createOrder returns early while it is null.
     */
    private BasketStoreItem          mStore;


    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_basket_submit_order, null);
        ButterKnife.bind(this, view);
        setTitle("确认订单");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));
        EventBus.getDefault().register(this);
        // Must run before initView, which reads mSelfRefPoint and mDataList set here.
        analyseIntent();
        initView();
        // mStore is still null at this point, so only the goods subtotal is filled in; the postage
        // and payable total wait for the store-list event.
        updateMoney();

        return view;
    }

    private void initView() {
        mAdapter = new GoodsAdapter();
        lvGoods.setAdapter(mAdapter);



        // The phone suffix is added only when a number exists, e.g. storeAddress plus "(" + tel +
        // ")"; otherwise the name stands alone.
        tvSelfrefpoint.setText("自提点："+ mSelfRefPoint.storeAddress+(TextUtils.isEmpty(mSelfRefPoint.tel)?"":"("+mSelfRefPoint.tel+")"));
        tvSelfrefpointAddress.setText("提货地点："+mSelfRefPoint.getFullAddress());
        tvSelfrefpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开拨号界面
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:"+mSelfRefPoint.tel));
                mContext.startActivity(intent);
            }
        });

        // The answer comes back as BasketStoreListEvent and sets mStore, the delivery options and
        // the time slots.
        BasketApiClient.getInstance().requestStoreList(new BasketStoreRequest(mSelfRefPoint.storeId));
        // The answer comes back as BasketManageAddressListEvent; mDeliveryWay is still its initial
        // pickup value here, so the pickup list is requested.
        loadAddressInfo();
    }



    private void analyseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Missing extra defaults to 1, the cart path.
        mBuyType = intent.getIntExtra("buyType", 1);
        if (mBuyType == 2) {
            mGoodsInfo = intent.getParcelableExtra("goodsInfo");
            // Falls back to -1 when the extra is missing; this count is both shown in the list and
            // sent as goodsNum when ordering.
            mGoodsNum = intent.getIntExtra("goodsNum", -1);

            // Wraps the single product in a cart-item shape so the adapter and updateMoney treat
            // both buy paths alike; cartId stays unset because buyNow sends goodsId instead.
            BasketShoppingCartItem cartItem = new BasketShoppingCartItem();
            cartItem.goodsActualAmount = mGoodsInfo.price;
            cartItem.goodsImage = mGoodsInfo.designImage;
            cartItem.goodsNum = mGoodsNum;
            cartItem.goodsName = mGoodsInfo.name;

            mDataList = new ArrayList<>();
            mDataList.add(cartItem);

        } else {
            mDataList = intent.getParcelableArrayListExtra("data");
        }

        mSelfRefPoint = BasketSelfRefPointStore.getInstance(this).getSelfRefPointItem();

    }

    /**
     * Recomputes the subtotal from mDataList and, once mStore is known, the payable total and
     * mOrderAmount for the current delivery mode.
     */
    private void updateMoney() {
        if (ListUtils.isEmpty(mDataList)) {
            return;
        }
        double goodMoney = 0;
        // Sums price times quantity per line, e.g. 12.5 × 2 plus 3 × 1 gives 28, shown as ¥28.00.
        for (BasketShoppingCartItem item : mDataList) {
        	goodMoney = goodMoney + item.goodsActualAmount * item.goodsNum;
        }

        String goodsMoneyStr = CommonUtils.formatMoney(goodMoney, 2);
        // The count is the number of list entries, not the summed quantities: two lines with
        // quantities 2 and 1 show 2.
        storeProductCount.setText("共" + mDataList.size() + "件商品  小计：");
        productMoney.setText("¥" + goodsMoneyStr);
        if (mStore != null) {
            // Seller delivery adds the store fee, e.g. 28 + 5 gives mOrderAmount 33 and ¥33.00;
            // pickup uses the subtotal alone and shows zero postage.
            if (mDeliveryWay == 2) {
                mOrderAmount = goodMoney + mStore.deliveryFee;
                double orderAmount = mStore.deliveryFee + goodMoney;
                tvPostage.setText("¥" + CommonUtils.formatMoney(mStore.deliveryFee, 2));
                payCount.setText("¥" + CommonUtils.formatMoney(orderAmount, 2));
            } else {
                mOrderAmount = goodMoney;
                tvPostage.setText("¥0.00");
                payCount.setText("¥" + goodsMoneyStr);
            }

        }
    }

    private void chooseSendWayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择提货方式");
        // The checked row is mDeliveryWay - 1, so pickup (1) checks row 0 and delivery (2) checks
        // row 1.
        builder.setSingleChoiceItems(mDeliveryWayList, mDeliveryWay - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:

                        mDeliveryWay = DELIVERY_WAY_BUYER;
                        tvDeliveryWay.setText(mDeliveryWayList[0]);
                        tvRightArrow.setText("请选择自提信息");
                        tvGoodAddress.setVisibility(View.GONE);
                        layoutDeliveryTime.setVisibility(View.GONE);

                        break;

                    case 1:

                        mDeliveryWay = DELIVERY_WAY_SELLER;
                        tvDeliveryWay.setText(mDeliveryWayList[1]);
                        tvRightArrow.setText("请选择收货地址");
                        tvGoodAddress.setVisibility(View.VISIBLE);
                        layoutDeliveryTime.setVisibility(View.VISIBLE);

                        break;
                    default:
                        break;
                }

                // The previous address belongs to the other mode's list, so it is cleared before
                // refilling from that mode's cache.
                mAddressInfo = null;
                tvGoodAddress.setText("");
                addressUserName.setText("");
                addressUserMobile.setText("");

                // A null or empty cache makes updateAddressInfo request the list for the newly
                // chosen mode, and the event handler then stores it in the matching cache.
                if (mDeliveryWay == DELIVERY_WAY_BUYER) {
                    updateAddressInfo(mSelfDeliveryList);
                } else {
                    updateAddressInfo(mLogisticsDeliveryList);
                }

                // Recomputed so the delivery fee is added or removed to match the new mode.
                updateMoney();
            }
        });
        builder.create().show();
    }

    private void chooseSendTimeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择配送时间");
        // Preselects the current time's position in the store's list, or row 0 when no time is
        // chosen yet.
        int pos = 0;
        if (!TextUtils.isEmpty(mDeliveryTime) && !ListUtils.isEmpty(mStore.deliveryTimeList)) {
            pos = mStore.deliveryTimeList.indexOf(mDeliveryTime);
        }

        builder.setSingleChoiceItems(mDeliveryTimeList, pos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mDeliveryTime = mDeliveryTimeList[which];
                tvDeliveryTime.setText(mDeliveryTime);
            }
        });
        builder.create().show();
    }

    @OnClick({R.id.tv_delivery_way, R.id.btn_create_order, R.id.tv_right_arrow, R.id.tv_delivery_time})
    public void onClick(View view) {
        // Ignores rapid repeat taps before any dialog opens or any request is sent.
        if (CommonUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_delivery_way:
                chooseSendWayDialog();
                break;
            case R.id.btn_create_order:
                // Disabled to block duplicate submissions; createOrder's early returns and the
                // result and network-error handlers each enable it again.
                view.setEnabled(false);
                createOrder();
                break;
            case R.id.tv_delivery_time:
                chooseSendTimeDialog();
                break;
            case R.id.tv_right_arrow:
                gotoSelectAddress();
                break;
        }
    }

    /**
     * Builds one request from the chosen mode and address and sends it through buyNow or
     * createOrder; the reply is handled in onEvent(BasketOrderCreateEvent).
     */
    private void createOrder() {


        BasketOrderCreateRequest osp = new BasketOrderCreateRequest();
        osp.channelNo = "Android";
        osp.orderNotes = remarkNote.getText().toString().trim();


        // Without a loaded store there is no storeId or region data, so nothing is sent and the
        // button comes back.
        if (mStore == null) {
            btnCreateOrder.setEnabled(true);
            return;
        }
        osp.storeId = String.valueOf(mStore.storeId);
        if (mDeliveryWay == DELIVERY_WAY_BUYER) { // 自提
            if (mAddressInfo == null) {
                showMessage("请先选择自提信息");
                btnCreateOrder.setEnabled(true);
                return;
            }
            // The request codes are the reverse of mDeliveryWay: pickup sends "2" and delivery
            // sends "1".
            osp.deliveryMode = "2"; // 自提
            osp.shipMobile = String.valueOf(mAddressInfo.getMobile());
            osp.shipName = String.valueOf(mAddressInfo.getName());
            // Pickup orders ship to the pickup point's address with the store's region ids, while
            // the contact name and phone come from the chosen pickup entry.
            osp.shipAddr = String.valueOf(mSelfRefPoint.getFullAddress());
            osp.shipCityid = toString(mStore.basketCityId);
            osp.shipProvinceid = toString(mStore.basketProvinceId);
            osp.shipRegionid = toString(mStore.basketRegionId);

        } else { // 配送

            if (mAddressInfo == null) {
                showMessage("请先选择收货地址");
                btnCreateOrder.setEnabled(true);
                return;
            }

            // Delivery also needs a time slot; one is preselected when the store has time slots,
            // so this mostly triggers when the store list had none.
            if (TextUtils.isEmpty(mDeliveryTime)) {
                showMessage("请先选择配送时间");
                btnCreateOrder.setEnabled(true);
                return;
            }

            osp.deliveryMode = "1"; // 配送
            osp.shipMobile = String.valueOf(mAddressInfo.getMobile());
            osp.shipName = String.valueOf(mAddressInfo.getName());
            osp.deliveryTimeText = mDeliveryTime;
            osp.shipAddr = String.valueOf(mAddressInfo.getDetailAddress());
            osp.shipCityid = toString(mAddressInfo.getCityId());
            osp.shipProvinceid = toString(mAddressInfo.getProvinceId());
            osp.shipRegionid = toString(mAddressInfo.getRegionId());

        }

        // Direct purchase sends the product id and quantity; the cart path sends the cart ids of
        // every listed item instead.
        if (mBuyType == 2) {
            osp.goodsId = String.valueOf(mGoodsInfo.id);
            osp.goodsNum = String.valueOf(mGoodsNum);

            BasketApiClient.getInstance().buyNow(osp);
        } else {

            List<String> cartIdList = new ArrayList<>();

            if (!ListUtils.isEmpty(mDataList)) {
                for (BasketShoppingCartItem cartItem : mDataList) {
                    cartIdList.add(String.valueOf(cartItem.cartId));
                }
            }

            osp.cartIds = cartIdList;

            BasketApiClient.getInstance().createOrder(osp);

        }

        // Shown after the request is sent; the result and network-error handlers dismiss it.
        showLoading();
    }

    /**
     * Turns a zero id into an empty string rather than "0", e.g. 0 gives "" and 310100 gives
     * "310100".
     */
    private String toString(int num) {
        return num == 0 ? "" : String.valueOf(num);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketOrderCreateEvent basketOrderCreateEvent) {
        btnCreateOrder.setEnabled(true);
        dismissLoading();

        // Result code 1 means success; any other code shows the server's description and leaves
        // the user here to retry.
        if (basketOrderCreateEvent.getResult().getResCode() != 1) {
            // 下单失败
            showMessage(basketOrderCreateEvent.getResult().getResDesc());
        } else {
            BasketCreateOrderItem resp = basketOrderCreateEvent.getResult().getData();

            Intent intent = new Intent(mContext, BasketPaySelectActivity.class);
            intent.putExtra("orderId", resp.orderNo);
            // Sends the amount last computed by updateMoney, including the delivery fee when
            // seller delivery was chosen.
            intent.putExtra("money", CommonUtils.formatMoney(mOrderAmount, 2));

            startActivity(intent);
            // Closed so going back from payment does not return to an order that was already
            // submitted.
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // Balances the register in ContentView so no more events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // A failed request restores the submit button and clears both kinds of progress indicator
        // so the user can try again.
        btnCreateOrder.setEnabled(true);
        endWait();
        dismissLoading();
    }

    /**
     * Reads mDataList directly, so the list set in analyseIntent is what is rendered; it holds one
     * row on the direct-purchase path.
     */
    class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsViewHolder holder;

            // Inflates and caches the row views once, then reuses them through the tag when a row
            // is recycled.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.layout_basket_submit_order_item, null);
                holder = new GoodsViewHolder();
                holder.productIcon = convertView.findViewById(R.id.product_icon);
                holder.productDesc = convertView.findViewById(R.id.tv_product_desc);
                holder.productCount = convertView.findViewById(R.id.product_count);
                holder.productPrice = convertView.findViewById(R.id.product_price);
                convertView.setTag(holder);
            } else {
                holder = (GoodsViewHolder) convertView.getTag();
            }

            BasketShoppingCartItem item = mDataList.get(position);
            ImageLoader2.load(BasketSubmitOrderActivity.this, item.goodsImage, holder.productIcon);
            holder.productDesc.setText(item.goodsName);
            holder.productCount.setText("x " + item.goodsNum);
            // The raw double is printed, so 12.5 shows as ¥12.5, unlike the two-decimal subtotal.
            holder.productPrice.setText("¥" + item.goodsActualAmount);
            return convertView;
        }
    }

    class GoodsViewHolder {
        private ImageView productIcon;
        private TextView  productDesc;
        private TextView  productCount;
        private TextView  productPrice;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketStoreListEvent event) {
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {

            BaseResultNew result = event.getResult();
            // A successful reply with no stores is treated as the pickup point being closed, and
            // the closed-store dialog is shown.
            if (result == null || result.data == null || ListUtils.isEmpty(((BaseListResult) result.data).list)) {
                changeSelfPoint();
                return;
            }

            // Only the first store is used; its fee goes into the delivery label, e.g.
            // "商家配送(配送费5.0元)" for a fee of 5.0.
            mStore = (BasketStoreItem) ((BaseListResult) result.data).list.get(0);
            mDeliveryWayList = new String[]{"买家自提", "商家配送(配送费" +mStore.deliveryFee+"元)"};
            tvDeliveryWay.setText(mDeliveryWayList[0]);


            if (!ListUtils.isEmpty(mStore.deliveryTimeList)) {
                mDeliveryTimeList = new String[mStore.deliveryTimeList.size()];
                int i = 0;
                for (String item : mStore.deliveryTimeList) {
                    mDeliveryTimeList[i] = item;
                    i++;
                }

                // The first time slot is preselected, so delivery orders have a time unless the
                // store has no time slots.
                mDeliveryTime = mDeliveryTimeList[0];
                tvDeliveryTime.setText(mDeliveryTime);
            }

            // Now that mStore is set, the postage and payable total are filled in for the current
            // mode.
            updateMoney();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    private void gotoSelectAddress() {
        // Passes 1 for pickup and 0 for delivery, the same flag loadAddressInfo sends, with
        // request code 100; the chosen address comes back in onActivityResult.
        BasketManageAddressAcitivty.launch(this, mDeliveryWay == DELIVERY_WAY_BUYER ? 1 : 0, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code is accepted as long as it is RESULT_OK with data.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data != null) {
            // The picked entry replaces the current selection; the address line uses
            // getDetailAddress here, while updateAddressInfo joins province, city, region and
            // address.
            mAddressInfo = data.getParcelableExtra("address");
            tvGoodAddress.setText(mAddressInfo.getDetailAddress());
            addressUserName.setText(mAddressInfo.getName());
            addressUserMobile.setText(mAddressInfo.getMobile());
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketManageAddressListEvent listEvent) {
        if (listEvent.getResult().getResCode() != 1 || listEvent.getResult().getData() == null) {
            return;
        }

        // The list is filed under the mode active when the reply arrives, and a null list is
        // stored as empty so later checks see an empty cache.
        List<BasketAddressItem> value = ((BaseListResult) listEvent.getResult().getData()).list;

        if (value == null) {
            value = new ArrayList<>();
        }
        if (mDeliveryWay == 1) {
            mSelfDeliveryList = value;
        } else {
            mLogisticsDeliveryList = value;
        }

        // Clears the current selection if it is no longer in the refreshed list.
        handleAddressDeleted(value);
        // While resumed, a non-empty list replaces the selection with the default or first entry;
        // while paused, the list is only cached.
        if (!ListUtils.isEmpty(value) && mIsActivityResumed) {
            updateAddressInfo(value);

        }
    }


    private void changeSelfPoint() {
        StoreClosedDialog.showStoreClosedDialog(this, true);
    }


    private void loadAddressInfo() {

        // Requests the list for the current mode, with 1 for pickup entries and 0 for delivery
        // addresses.
        if (mDeliveryWay == 1) {
            BasketManageAddressRequest basketManageAddressRequest = new BasketManageAddressRequest(1);
            BasketApiClient.getInstance().requestAddressList(basketManageAddressRequest);
        } else {
            BasketManageAddressRequest basketManageAddressRequest = new BasketManageAddressRequest(0);
            BasketApiClient.getInstance().requestAddressList(basketManageAddressRequest);
        }
    }

    /**
     * Selects the first entry whose default flag is 1, falling back to the first entry, and shows
     * it; a null or empty list instead triggers a new request.
     */
    private void updateAddressInfo(List<BasketAddressItem> date) {
        if (!ListUtils.isEmpty(date)) {
            BasketAddressItem item = null;
            for (BasketAddressItem i : date) {
                if (i.getDefAddr() == 1) {
                    item = i;
                    break;
                }
            }

            // With no default entry, the first one is used, e.g. flags 0, 0 select index 0.
            if (item == null) {
                item = date.get(0);
            }


            mAddressInfo = item;

            String addressDetail = mAddressInfo.getProvince()
                    + mAddressInfo.getCity()
                    + mAddressInfo.getRegion()
                    + mAddressInfo.getAddr();
            tvGoodAddress.setText(addressDetail);
            addressUserName.setText(mAddressInfo.getName());
            addressUserMobile.setText(mAddressInfo.getMobile());

        } else {
            // The event handler only passes non-empty lists, so this reload starts only from the
            // mode dialog finding an empty or missing cache.
            loadAddressInfo();
        }
    }

    /**
     * Compares by address id, so the current selection is kept if any entry in the refreshed list
     * has the same id, even if its fields changed.
     */
    private void handleAddressDeleted(List<BasketAddressItem> list) {
        if (mAddressInfo == null) {
            return;
        }

        boolean exist = false;
        for (BasketAddressItem address : list) {
            if (address.getAddrId() == mAddressInfo.getAddrId()) {
                exist = true;
                break;
            }
        }

        if (!exist) {
            mAddressInfo = null;
            tvGoodAddress.setText("");
            addressUserName.setText("");
            addressUserMobile.setText("");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointClosedEvent event) {
        // Shown only while resumed, so a background activity does not pop up the closed-store
        // dialog.
        if (mIsActivityResumed) {
            StoreClosedDialog.showStoreClosedDialog(this, true);
        }
    }
}
