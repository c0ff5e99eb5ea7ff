/*
 * Screen that lists, adds, edits and deletes basket addresses or pickup contacts of one type, and
 * sets which one is the default. It sends requests through BasketApiClient and changes the list
 * only when the matching EventBus reply arrives, keeping the entries in mAddresses, a list it
 * shares with the adapter. Adding and editing happen in BasketEditAddressActivity, and an OK
 * result from there triggers a reload. Setting the default is sent from this screen and tracked
 * through mPendingDefaultId, using the member id from a user info request started in onCreate.
 */
package com.gd.mall.basket.order.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketAddressItem;
import com.gd.mall.basket.bean.BasketAddressUpdateRequestBody;
import com.gd.mall.basket.event.BasketAddressDeleteEvent;
import com.gd.mall.basket.event.BasketAddressUpdateEvent;
import com.gd.mall.basket.event.BasketManageAddressListEvent;
import com.gd.mall.basket.order.adapter.BasketManageAddressAdapter;
import com.gd.mall.basket.request.BasketManageAddressRequest;
import com.gd.mall.bean.UserInfo;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.UserInfoEvent;
import com.gd.mall.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 篮子的收货地址（type 0）/ 自提联系人（type 1）管理：列表、新增、修改、删除、设为默认。
 * 用 launch(Activity, type, requestCode) 打开时点一条即选中它，以 "address" 返回给调用方。
 */
public class BasketManageAddressAcitivty extends TitleBarBasicActivity implements BasketManageAddressAdapter.AddressActionListener {

    /**
     * Request codes for the edit screen; when either one comes back with OK, the list is reloaded.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT = 2;

    private int mType;
    /** true when the caller waits for a picked address */
    private boolean mSelectMode;
    /**
     * Final and handed to the adapter, so it is cleared and refilled in place, never replaced.
     */
    private final List<BasketAddressItem> mAddresses = new ArrayList<>();
    private BasketManageAddressAdapter mAdapter;
    private TextView mEmptyView;
    private RecyclerView mRecyclerView;
    /**
     * The last user info that came back with resCode 1; it is null until then.
     */
    private UserInfo mUserInfo;
    /** addrId of the default change this screen sent, 0 when none is pending */
    private int mPendingDefaultId;

    /**
     * Opens the screen for browsing only, where tapping a row does nothing.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, BasketManageAddressAcitivty.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for picking: the tapped row goes back to the caller's onActivityResult
     * under this request code.
     */
    public static void launch(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, BasketManageAddressAcitivty.class);
        intent.putExtra("type", type);
        intent.putExtra("select", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the requests go out, so that their replies are not missed.
        EventBus.getDefault().register(this);
        // 设默认地址时要带上会员 id
        ApiUtils.getInstance().requestUserInfo();
        loadAddresses();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View ContentView() {
        // A missing extra gives type 0, the delivery address list, and browse mode; loadAddresses
        // sends this type.
        mType = getIntent().getIntExtra("type", 0);
        mSelectMode = getIntent().getBooleanExtra("select", false);
        setTitle(mType == 1 ? "自提联系人" : "收货地址管理");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));

        View view = View.inflate(this, R.layout.activity_basket_manage_address, null);
        mEmptyView = (TextView) view.findViewById(R.id.tv_empty_view);
        mEmptyView.setText(mType == 1 ? "还没有自提联系人" : "还没有收货地址");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BasketManageAddressAdapter(mAddresses, this);
        mRecyclerView.setAdapter(mAdapter);

        TextView add = (TextView) view.findViewById(R.id.btn_add_address);
        add.setText(mType == 1 ? "新增联系人" : "新增收货地址");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasketEditAddressActivity.launch(BasketManageAddressAcitivty.this, null, mType, REQUEST_ADD);
            }
        });
        // Before the first reply the list is empty, so the empty text is what shows.
        updateEmptyView();
        return view;
    }

    private void loadAddresses() {
        // The wait indicator is ended by the list reply or by a network error event.
        startWait();
        BasketApiClient.getInstance().requestAddressList(new BasketManageAddressRequest(mType));
    }

    private void updateEmptyView() {
        boolean empty = mAddresses.isEmpty();
        // Exactly one of the two is visible: the empty text or the list.
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit leaves the list as it is.
        if ((requestCode == REQUEST_ADD || requestCode == REQUEST_EDIT) && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }

    @Override
    public void onClickDefault(View view, BasketAddressItem addressItem, int position) {
        // The adapter has already moved the default flag; the server is told here.
        BasketAddressUpdateRequestBody body = new BasketAddressUpdateRequestBody();
        // Every field is copied from the item, because the update sends the whole address and not
        // only the default flag.
        body.setAddrId(addressItem.getAddrId());
        body.setName(addressItem.getName());
        body.setMobile(addressItem.getMobile());
        body.setAddr(addressItem.getAddr());
        body.setProvinceId(addressItem.getProvinceId());
        body.setProvince(addressItem.getProvince());
        body.setCityId(addressItem.getCityId());
        body.setCity(addressItem.getCity());
        body.setRegionId(addressItem.getRegionId());
        body.setRegion(addressItem.getRegion());
        body.setZip(addressItem.getZip());
        // If the user info has not arrived yet, memberId goes out as 0.
        if (mUserInfo != null) {
            body.setMemberId(mUserInfo.getMemberId());
        }
        body.setType(mType);
        body.setDefAddr(1);
        // Stored before sending, so the update reply can be matched to this change.
        mPendingDefaultId = addressItem.getAddrId();
        startWait();
        BasketApiClient.getInstance().updateAddress(body);
        // Redraws the rows at once, so the moved default flag shows before the reply arrives.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickEdit(View view, BasketAddressItem addressItem, int position) {
        BasketEditAddressActivity.launch(this, addressItem, mType, REQUEST_EDIT);
    }

    @Override
    public void onClickDelete(View view, final BasketAddressItem addressItem, int position) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(mType == 1 ? "确定删除该联系人吗？" : "确定删除该地址吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button sends the delete; the cancel button just closes
                        // the dialog.
                        startWait();
                        BasketApiClient.getInstance().deleteAddress(addressItem.getAddrId());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onClickItem(View view, BasketAddressItem addressItem, int position) {
        // In browse mode, taps on a row are ignored.
        if (!mSelectMode) {
            return;
        }
        Intent data = new Intent();
        // The item travels as a Parcelable under the "address" key, and the screen closes with
        // RESULT_OK.
        data.putExtra("address", addressItem);
        setResult(RESULT_OK, data);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketManageAddressListEvent event) {
        endWait();
        // A null result means the request failed, so its error text is shown instead.
        if (event.getResult() == null) {
            showMessage(event.getError());
            return;
        }
        if (event.getResult().getResCode() != 1) {
            showMessage(event.getResult().getResDesc());
            return;
        }
        // The old entries are dropped only on success. A reply without data leaves the list empty,
        // which shows the empty text.
        mAddresses.clear();
        if (event.getResult().getData() != null && event.getResult().getData().list != null) {
            mAddresses.addAll(event.getResult().getData().list);
        }
        mAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketAddressDeleteEvent event) {
        endWait();
        if (event.getResult() == null) {
            showMessage(event.getError());
            return;
        }
        if (event.getResult().getResCode() == 1) {
            showMessage("删除成功");
        } else {
            showMessage(event.getResult().getResDesc());
        }
        // The list is reloaded whether or not the delete succeeded, so it matches the server
        // again.
        loadAddresses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketAddressUpdateEvent event) {
        // Updates sent by the edit screen come back through onActivityResult instead.
        if (mPendingDefaultId == 0 || event.getId() != mPendingDefaultId) {
            return;
        }
        // Execution gets here only when the event id equals the addrId stored in onClickDefault.
        // Pending 57 with an event id of 57 reaches this line; any other id, or a pending value of
        // 0, returns above. Clearing the value means a repeated reply is ignored.
        mPendingDefaultId = 0;
        endWait();
        // A refusal shows the server's text, and the reload then shows the default the server
        // actually holds, replacing the flag the adapter moved.
        if (event.getResult() != null && event.getResult().getResCode() != 1) {
            showMessage(event.getResult().getResDesc());
        }
        loadAddresses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // A failed reply keeps any user info received earlier.
        if (event.getResult() != null && event.getResult().getResCode() == 1) {
            mUserInfo = event.getResult().getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        endWait();
        // Cleared so that a later update reply is not taken for this screen's default change.
        mPendingDefaultId = 0;
    }
}
