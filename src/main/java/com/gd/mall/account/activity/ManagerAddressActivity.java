/*
 * Shows the user's shipping addresses in a list, loading them through ApiUtils and receiving each
 * result as an EventBus event on the main thread. Successful list, delete and update results, and
 * an add or edit screen returning RESULT_OK, all lead back to requestAddressList, so the list is
 * refetched after every change. When opened with the request_from_order extra set, tapping a row
 * returns that AddressInfo as the "address" extra and closes the screen. If the server returns
 * exactly one address that is not marked default, it is marked default locally and sent as an
 * update, which in turn triggers another list request.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.adapter.ManagerAddressAdapter;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.AddressInfo;
import com.gd.mall.bean.AddressUpdateRequestBody;
import com.gd.mall.event.AddressDeleteEvent;
import com.gd.mall.event.AddressListEvent;
import com.gd.mall.event.AddressUpdateEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerAddressActivity extends TitleBarBasicActivity {
    private static final String LOGTAG = "ManagerAddressActivity";
    /**
     * Boolean intent extra key; when true, a row tap picks an address for the caller, otherwise a
     * tap does nothing here.
     */
    public static final String REQUEST_FROM_ORDER = "request_from_order";
    @BindView(R.id.address_list)
    public ListView mAddressListView;
    @BindView(R.id.btn_add_address)
    public Button mAddBtn;

    private ManagerAddressAdapter mAdapter;
    private boolean mFromOrder;

    /**
     * Holds the list last handed to the adapter; each successful non-empty AddressListEvent
     * replaces the reference rather than refilling it.
     */
    private List<AddressInfo> data;


    /**
     * Both request codes lead to a list refresh in onActivityResult; the edit code is public
     * because AddressActivity.startActivityForResult receives it from gotoEditAddress.
     */
    private static final int ADD_ADDR_REQUEST = 2;
    //编辑收货人的请求码
    public static final int EDIT_ADDR_REQUEST = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; without it none of the onEvent handlers
        // receive API results.
        EventBus.getDefault().register(this);
        mFromOrder = getIntent().getBooleanExtra(REQUEST_FROM_ORDER, false);
    }

    @Override
    public View ContentView() {
        View convertView = View.inflate(this, R.layout.manager_address_activity_layout, null);
        ButterKnife.bind(this, convertView);

        setTitle("收货地址管理");

        mAdapter = new ManagerAddressAdapter(this);
        mAddressListView.setAdapter(mAdapter);

        TextView emptyView = (TextView) convertView.findViewById(R.id.list_empty_view);
        mAddressListView.setEmptyView(emptyView);
        mAddressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mFromOrder) {
                    Intent intent = new Intent();
                    // Indexing data by position works because data is the same list most recently
                    // passed to mAdapter.setItems.
                    intent.putExtra("address", (Serializable) data.get(position));
                    ManagerAddressActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

       //new一个地址集合对象
        data = new ArrayList<>();
        // The response arrives asynchronously as an AddressListEvent.
        requestAddressList();
        return convertView;
    }

    @OnClick({R.id.btn_add_address})
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.btn_add_address) {
            //添加地址
            gotoAddAddress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressListEvent event) {
        // A resCode of 1 is treated as success by every handler here; anything else shows resDesc.
        if (event.getResult().getResCode() == 1) {
            if (data != null) {
                // Clearing first means a successful but empty response leaves the adapter with an
                // empty list, so the empty view appears.
                data.clear();
            }
            if (!ListUtils.isEmpty(event.getResult().getData())) {
                data = event.getResult().getData();
                //用户只有一个地址则设置为默认地址
                //如果只有一个地址并且没有设置为默认地址
                if (data.size() == 1) {
                    AddressInfo info = data.get(0);
                    // Example: one address with defAddr 0 is set to 1 and sent as an update; its
                    // successful AddressUpdateEvent requests the list again, and the check stops
                    // once the address comes back with defAddr 1.
                    if (info.getDefAddr() != 1) {
                        info.setDefAddr(1);
                        //更新地址
                        updateAddrInfo(data.get(0));
                    }
                }
            }
            //刷新listview
            mAdapter.setItems(data);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressDeleteEvent event) {
        if (event.getResult().getResCode() == 1) {
           requestAddressList();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressUpdateEvent event) {
        if (event.getResult().getResCode() == 1) {
            requestAddressList();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    private void gotoAddAddress() {
        Intent intent = new Intent(mContext, AddressActivity.class);
        startActivityForResult(intent, ADD_ADDR_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the current list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == EDIT_ADDR_REQUEST || requestCode == ADD_ADDR_REQUEST) {
            requestAddressList();
        }
    }

    /**
     * 更改地址信息
     */
    public void updateAddrInfo(AddressInfo info) {
        AddressUpdateRequestBody requestBody = constructUpdateAddressBody(info);
        updateAddress(requestBody);
    }

    /**
     * 删除地址
     */
    public void delAddrInfo(int addrId) {
        //删除地址请求网络请求

        ApiUtils.getInstance().requestAddressDelete(addrId);
    }

    /**
     * Copies every AddressInfo field, including addrId and defAddr, so an update resends the whole
     * address rather than only the changed field.
     */
    private AddressUpdateRequestBody constructUpdateAddressBody(AddressInfo addressInfo) {
        AddressUpdateRequestBody requestBody = new AddressUpdateRequestBody();
        requestBody.setName(addressInfo.getName());
        requestBody.setMobile(addressInfo.getMobile());
        requestBody.setAddr(addressInfo.getAddr());
        requestBody.setProvinceId(addressInfo.getProvinceId());
        requestBody.setProvince(addressInfo.getProvince());
        requestBody.setCityId(addressInfo.getCityId());
        requestBody.setCity(addressInfo.getCity());
        requestBody.setRegionId(addressInfo.getRegionId());
        requestBody.setRegion(addressInfo.getRegion());
        requestBody.setMemberId(addressInfo.getMemberId());
        requestBody.setAddrId(addressInfo.getAddrId());
        requestBody.setDefAddr(addressInfo.getDefAddr());
        return requestBody;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so no events are delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 更新地址
     */
    private void updateAddress(AddressUpdateRequestBody requestBody) {
        ApiUtils.getInstance().requestAddressUpdate(requestBody);
    }

    /**
     * 获取地址列表
     */
    private void requestAddressList() {
        ApiUtils.getInstance().requestAddressList();
    }

    /**
     * 编辑收货人
     */
    public void gotoEditAddress(AddressInfo info) {
        //带数据返回成功后刷新
        AddressActivity.startActivityForResult((Activity) mContext, EDIT_ADDR_REQUEST, info);
    }
}
