/*
 * Shows the pickup point the user has chosen (name, joined address, tappable phone) and badge
 * counts of basket orders by status, and routes its rows to order lists, address management, the
 * pickup point picker and the pickup code dialog. Pickup point data is read synchronously from the
 * BasketSelfRefPointStore singleton on init, on return from the picker and on a pickup point
 * change event. Order counts are requested through BasketApiClient only when the store holds a
 * non-empty store id, and are drawn when a BasketOrderStatusCountEvent arrives on the main thread.
 * The fragment is registered on the default EventBus from onAttach to onDetach, so the five
 * subscriber methods only fire in that window.
 */
package com.gd.mall.basket.pickupcode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.bean.BasketOrderStatusCountItem;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.basket.event.BasketOrderCancelEvent;
import com.gd.mall.basket.event.BasketOrderReceivedEvent;
import com.gd.mall.basket.event.BasketOrderStatusCountEvent;
import com.gd.mall.basket.event.BasketSelfRefPointChangedEvent;
import com.gd.mall.basket.order.activity.BasketManageAddressAcitivty;
import com.gd.mall.basket.order.activity.BasketOrderListActivity;
import com.gd.mall.basket.pickupcode.activity.MySelfRefPointActivity;
import com.gd.mall.pay.payutil.PaySuccessEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提货码、自提点信息
 */
public class PickUpCodeFragment extends BaseFragment {

    /**
     * Each bound field below is assigned by PickUpCodeFragment_ViewBinding's constructor and set
     * back to null by its unbind, so none may be read before binding or after unbinding.
     */
    @BindView(R.id.left_view)
    ImageView mLeftView;
    @BindView(R.id.left_click_view)
    LinearLayout mLeftClickView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.right_view)
    ImageView mRightView;
    @BindView(R.id.right_click_view)
    LinearLayout mRightClickView;
    @BindView(R.id.top_bar_view)
    RelativeLayout mTopBarView;
    @BindView(R.id.tv_view_my_code)
    TextView mTvViewMyCode;
    @BindView(R.id.tv_my_order)
    TextView mTvMyOrder;
    @BindView(R.id.tv_view_my_order)
    TextView mTvViewMyOrder;
    @BindView(R.id.tv_wait_pay_count)
    TextView mTvWaitPayCount;
    @BindView(R.id.rl_wait_pay)
    RelativeLayout mRlWaitPay;
    @BindView(R.id.tv_wait_send_count)
    TextView mTvWaitSendCount;
    @BindView(R.id.rl_wait_send)
    RelativeLayout mRlWaitSend;
    @BindView(R.id.tv_wait_to_owner_count)
    TextView mTvWaitToOwnerCount;
    @BindView(R.id.rl_wait_to_owner)
    RelativeLayout mRlWaitToOwner;
    @BindView(R.id.tv_wait_to_comment_count)
    TextView mTvWaitToCommentCount;
    @BindView(R.id.rl_wait_to_comment)
    RelativeLayout mRlWaitToComment;
    @BindView(R.id.tv_wait_back_pay_count)
    TextView mTvWaitBackPayCount;
    @BindView(R.id.rl_send_address)
    RelativeLayout mRlSendAddress;
    @BindView(R.id.tv_my_address)
    TextView mTvMyAddress;
    @BindView(R.id.tv_switch_address)
    TextView mTvSwitchAddress;
    @BindView(R.id.view_line_1)
    View mViewLine1;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @BindView(R.id.tv_shop_phone)
    TextView mTvShopPhone;
    @BindView(R.id.tv_shop_phone_number)
    TextView mTvShopPhoneNumber;
    @BindView(R.id.tv_tt)
    TextView mTvTt;
    @BindView(R.id.m2)
    View mM2;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.m7)
    View mM7;
    @BindView(R.id.pt_1)
    LinearLayout mPt1;
    @BindView(R.id.pt_2)
    LinearLayout mPt2;
    @BindView(R.id.pt_3)
    LinearLayout mPt3;
    @BindView(R.id.pt_4)
    LinearLayout mPt4;
    @BindView(R.id.bottom_space)
    Space mBottomSpace;
    @BindView(R.id.dot_1)
    CircleImageView mDot1;
    @BindView(R.id.dot_2)
    CircleImageView mDot2;
    @BindView(R.id.dot_3)
    CircleImageView mDot3;
    @BindView(R.id.dot_4)
    CircleImageView mDot4;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with the unregister in onDetach; EventBus rejects
        // registering a class without @Subscribe methods, and this class has five.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Pickup point info is filled from local storage here, while order counts, which need a
        // network request, are started separately in onViewCreated.
        refreshShopInfo();
    }

    /**
     * 刷新自提点信息
     */
    private void refreshShopInfo() {
        // With nothing stored the method returns at once, leaving whatever the shop views already
        // showed.
        final BasketSelfRefPointItem selfRefPointItem = BasketSelfRefPointStore.getInstance(getContext())
                .getSelfRefPointItem();
        if (selfRefPointItem == null) {
            return;
        }
        // The shop name view is given the item's storeAddress field, while the address view below
        // gets the joined region parts.
        mTvShopName.setText(selfRefPointItem.storeAddress);
        // Province, city, region and attr are joined with no separator and null or empty parts
        // skipped, so with only city "A" and attr "B" the text is "AB", and with none set it is
        // "".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(selfRefPointItem.basketProvince)) {
            builder.append(selfRefPointItem.basketProvince);
        }
        if (!TextUtils.isEmpty(selfRefPointItem.basketCity)) {
            builder.append(selfRefPointItem.basketCity);
        }
        if (!TextUtils.isEmpty(selfRefPointItem.basketRegion)) {
            builder.append(selfRefPointItem.basketRegion);
        }
        if (!TextUtils.isEmpty(selfRefPointItem.basketAttr)) {
            builder.append(selfRefPointItem.basketAttr);
        }
        mTvShopAddress.setText(builder.toString());
        mTvShopPhoneNumber.setText(selfRefPointItem.tel);
        // A new listener replaces the old one on every refresh, and it captures the final item, so
        // a tap always dials the number from the latest refresh.
        mTvShopPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("tel:" + selfRefPointItem.tel);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                view.getContext().startActivity(intent);
            }
        });
    }

    @OnClick(R.id.tv_view_my_order)
    public void onClickMyOrder0(View view) {
        // The int passed to BasketOrderListActivity.launch selects which list to open: 0 for the
        // view-all-orders link, and 1 to 4 for the wait-pay, wait-send, wait-to-owner and
        // wait-to-comment rows.
        BasketOrderListActivity.launch(getContext(), 0);
    }

    @OnClick(R.id.rl_wait_pay)
    public void onClickMyOrder1(View view) {
        BasketOrderListActivity.launch(getContext(), 1);
    }

    @OnClick(R.id.rl_wait_send)
    public void onClickMyOrder2(View view) {
        BasketOrderListActivity.launch(getContext(), 2);
    }

    @OnClick(R.id.rl_wait_to_owner)
    public void onClickMyOrder3(View view) {
        BasketOrderListActivity.launch(getContext(), 3);
    }

    @OnClick(R.id.rl_wait_to_comment)
    public void onClickMyOrder4(View view) {
        BasketOrderListActivity.launch(getContext(), 4);
    }

    @OnClick(R.id.rl_send_address)
    public void onClickSendAddress(View view) {
        BasketManageAddressAcitivty.launch(getContext(), 0);
    }

    @OnClick(R.id.tv_switch_address)
    public void onClickSwitchAddress(View view) {
        // Users who are not logged in are sent to the login screen instead of the pickup point
        // picker.
        if (!MyApplication.isLogin()) {
            LoginActivity.startActivity(context, false);
        } else {
            // Request code 1 is the one onActivityResult checks to reload the pickup point info.
            startActivityForResult(new Intent(getContext(), MySelfRefPointActivity.class), 1);
        }
    }

    @OnClick(R.id.tv_view_my_code)
    public void onClickMyCode(View view) {
        if (!MyApplication.isLogin()) {
            LoginActivity.startActivity(context, false);
        } else {
            // The child fragment manager ties the dialog to this fragment's lifecycle rather than
            // to the activity's.
            PickUpCodeListDialog.show2(getChildFragmentManager());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the shop info is re-read even when the picker was closed
        // without a choice.
        if (requestCode == 1) {
            refreshShopInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pickup_code;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Counts are requested once the views exist, so that the event handler has bound badges to
        // write into.
        refreshBasketData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged only fires on show and hide transactions; counts are requested again
        // each time the fragment becomes visible.
        if (!hidden) {
            refreshBasketData();
        }
    }

    /**
     * 刷新的时候更新数据
     */
    private void refreshBasketData() {
        // Without a stored store id no request is made and the badges keep their previous state.
        if (!TextUtils.isEmpty(BasketSelfRefPointStore.getInstance(getContext()).getStoreId())) {
            BasketApiClient.getInstance().requestOrderStatusCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketOrderStatusCountEvent event) {
        // Only result code 1 updates the badges; any other code leaves them as they were.
        if (event.getResult().getResCode() == 1) {
            int waitPayCount = 0;
            int waitSendCount = 0;
            int waitToOwnerCount = 0;
            List<BasketOrderStatusCountItem> list = event.getResult().data;
            for (BasketOrderStatusCountItem item : list) {
                // Statuses map to badges as 0 to wait pay, 1, 2 and 4 to wait send, and 10 to wait
                // to owner, and any other status is ignored; for items (0,3), (1,2), (4,1),
                // (10,5), (7,9) the badges read 3, 3 and 5.
                switch (item.getOrderStatus()) {
                    case 0:
                        waitPayCount = waitPayCount + item.getOrderNum();
                        break;
                    case 1:
                    case 2:
                        waitSendCount = waitSendCount + item.getOrderNum();
                        break;
                    case 4:
                        waitSendCount = waitSendCount + item.getOrderNum();
                        break;
                    case 10:
                        waitToOwnerCount = waitToOwnerCount + item.getOrderNum();
                        break;
                }
            }
            // A zero count hides its badge; the text is still set, so the next non-zero count
            // shows the right number.
            mTvWaitPayCount.setVisibility(waitPayCount == 0 ? View.GONE : View.VISIBLE);
            mTvWaitPayCount.setText(String.valueOf(waitPayCount));
            mTvWaitSendCount.setVisibility(waitSendCount == 0 ? View.GONE : View.VISIBLE);
            mTvWaitSendCount.setText(String.valueOf(waitSendCount));
            mTvWaitToOwnerCount.setVisibility(waitToOwnerCount == 0 ? View.GONE : View.VISIBLE);
            mTvWaitToOwnerCount.setText(String.valueOf(waitToOwnerCount));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointChangedEvent event) {
        // Order counts depend on the stored store id, so a pickup point change requests them again
        // and redraws the shop section.
        refreshBasketData();
        refreshShopInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        // After a payment the wait-pay and wait-send counts may have changed, so they are
        // requested again; the cancel and received handlers below do the same.
        refreshBasketData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketOrderCancelEvent event) {
        refreshBasketData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketOrderReceivedEvent event) {
        refreshBasketData();
    }
}
