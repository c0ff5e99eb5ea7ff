/*
 * Form for adding a new shipping address or editing an existing one. Edit mode is chosen when the
 * starting intent carries an AddressInfo under EDITUSER; its values prefill the fields and rebuild
 * the province, city and region objects. Regions are picked in ChooseCityActivity and returned
 * through onActivityResult. The member id comes from cached user info or from a request answered
 * by UserInfoEvent. Saving validates the form, sends an add or update request, and waits for the
 * matching EventBus event, which returns RESULT_OK and finishes on success.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.AddressAddRequestBody;
import com.gd.mall.bean.AddressInfo;
import com.gd.mall.bean.AddressUpdateRequestBody;
import com.gd.mall.bean.RegionInfo;
import com.gd.mall.bean.UserInfo;
import com.gd.mall.bean.UserInfoRecord;
import com.gd.mall.event.AddressAddEvent;
import com.gd.mall.event.AddressUpdateEvent;
import com.gd.mall.event.UserInfoEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加、修改地址activity
 */
public class AddressActivity extends TitleBarBasicActivity {
    /**
     * The defAddr value that marks the default address; request bodies send 1 or 0 from the
     * checkbox.
     */
    private static final int IS_DEF_ADDR = 1;  //是否默认地址

    /**
     * Extra key shared by startActivityForResult and initView.
     */
    private static final String EDITUSER = "edituser";

    private AddressInfo mEditAddInfo; //修改的地址信息，添加则为空

    @BindView(R.id.text_persion)
    public EditText mNameEt; //收件人
    @BindView(R.id.et_phone)
    public EditText mPhoneEt;
    @BindView(R.id.et_address_info)
    public EditText mAddressInfoEt; //详细地址
    @BindView(R.id.tv_region_address)
    public TextView mAddressTv; //省份加城市
    @BindView(R.id.et_address_zip)
    public EditText mZipEt; //邮编
    @BindView(R.id.rl_choose_area)
    public RelativeLayout mChoose;
    @BindView(R.id.btn_save_address)
    public Button mSaveAddressBtn;
    @BindView(R.id.default_addr_btn)
    public CheckBox mDefaultAddressCb;

    /**
     * Assigned together, either from mEditAddInfo or from a ChooseCityActivity result.
     * doSaveAddress checks only the province, but both body builders also read city and region.
     */
    private RegionInfo mSelectProvince; //选择的省
    private RegionInfo mSelectedCity;   //选择的市
    private RegionInfo mSelectedRegion; //选择的区域

    /**
     * Null until the cache or a UserInfoEvent supplies it; saving is refused while it is null
     * because the body needs its member id.
     */
    private UserInfo userInfo;

    /**
     * A null AddressInfo starts the screen in add mode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, AddressInfo user) {
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra(EDITUSER, user);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is kept until onDestroy so the user info and add or update results can
        // arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.address_activity_layout, null);
        ButterKnife.bind(this, view);
        initView(view);
        //添加地址需要先获取用户信息
        userInfo = MyApplication.getCacheManager().getFromLocalData(UserInfoRecord.class);
        if (userInfo == null) {
            // The response is handled in onUserInfoEvent, which fills userInfo.
            ApiUtils.getInstance().requestUserInfo();
        }
        return view;
    }

    private void initView(View view) {
        Intent intent = getIntent();
        if (intent != null) {
            mEditAddInfo = (AddressInfo) intent.getSerializableExtra(EDITUSER);
            if (mEditAddInfo != null) {
                setTitle("修改收货地址");
            } else {
                setTitle("新增收货地址");
            }
        }
        if (mEditAddInfo != null) {
            // The box is checked only when the stored defAddr equals 1.
            mDefaultAddressCb.setChecked(mEditAddInfo.getDefAddr() == IS_DEF_ADDR);
            mNameEt.setText(mEditAddInfo.getName());
            mPhoneEt.setText(mEditAddInfo.getMobile());
            mAddressInfoEt.setText(mEditAddInfo.getAddr());
            // The names are joined with no separator, matching how the ChooseCityActivity address
            // is shown.
            mAddressTv.setText(mEditAddInfo.getProvince() + mEditAddInfo.getCity() + mEditAddInfo.getRegion());
            //初始化收货地址的省市区对象
            mSelectProvince = new RegionInfo();
            mSelectProvince.setRegionId(mEditAddInfo.getProvinceId());
            mSelectProvince.setLocalName(mEditAddInfo.getProvince());

            mSelectedCity = new RegionInfo();
            mSelectedCity.setRegionId(mEditAddInfo.getCityId());
            mSelectedCity.setLocalName(mEditAddInfo.getCity());

            mSelectedRegion = new RegionInfo();
            mSelectedRegion.setRegionId(mEditAddInfo.getRegionId());
            mSelectedRegion.setLocalName(mEditAddInfo.getRegion());

            mZipEt.setText(mEditAddInfo.getZip());
        }
    }

    @OnClick({R.id.rl_choose_area, R.id.btn_save_address, R.id.default_addr_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_area:
                doChooseCity();
                break;
            case R.id.btn_save_address:
                doSaveAddress();
                break;
            case R.id.default_addr_btn:
                doDefaultAddr(view);
                break;
            default:
                break;
        }
    }

    /**
     * 保存收货地址
     */
    private void doSaveAddress() {
        // Checks run in order, and the first failure shows its message and stops. For example, the
        // 10-digit "1380013800" fails the length check.
        if (TextUtils.isEmpty(mNameEt.getText().toString())) {
            showMessage("收货人不能为空");
            return;
        }
        String phone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMessage("电话号不能为空");
            return;
        }
        //简单校验电话号码
        if(!UiUtils.isNumeric(phone) || phone.length() != 11){
            showMessage("请输入正确的电话号码");
            return;
        }
        if (TextUtils.isEmpty(mAddressInfoEt.getText().toString())) {
            showMessage("收货地址不能为空");
            return;
        }
        if (mSelectProvince == null) {
            showMessage("请选择地区");
            return;
        }
        if(userInfo == null){
            showMessage("无法获取用户信息");
            return;
        }
        // The wait state started here ends in the AddressAddEvent or AddressUpdateEvent handler.
        startWait();
        if (mEditAddInfo != null) { //更新地址
            updateAddress(constructUpdateAddressBody());
        } else {
            addAddress(constructAddAddressBody());
        }
    }

    private void doChooseCity() {
        Intent intent = new Intent(mContext, ChooseCityActivity.class);
        // Request code 101 is not checked in onActivityResult; any OK result with data is taken as
        // a region choice.
        startActivityForResult(intent, 101);
    }

    /**
     * 如果是修改地址的，将原来默认地址勾选了，然后取消勾选，需要提示，不能取消（至少要有一个默认地址）
     * @param view
     */
    private void doDefaultAddr(View view) {
        // When editing the address that is already the default, every click re-checks the box and
        // explains why. In add mode, or for a non-default address, the box toggles freely.
        CheckBox checkBox = (CheckBox) view;
        if (mEditAddInfo != null && mEditAddInfo.getDefAddr() == IS_DEF_ADDR) {
            checkBox.setChecked(true);
            showMessage("不能取消默认地址，至少需要有一个默认地址");
        }
    }

    /**
     * Copies the current field values; the region objects must be non-null, which holds after a
     * region pick or in edit mode.
     */
    private AddressAddRequestBody constructAddAddressBody() {
        AddressAddRequestBody body = new AddressAddRequestBody();
        body.setName(mNameEt.getText().toString());
        body.setMobile(mPhoneEt.getText().toString());
        body.setAddr(mAddressInfoEt.getText().toString());
        body.setProvinceId(mSelectProvince.getRegionId());
        body.setProvince(mSelectProvince.getLocalName());
        body.setCityId(mSelectedCity.getRegionId());
        body.setCity(mSelectedCity.getLocalName());
        body.setRegionId(mSelectedRegion.getRegionId());
        body.setRegion(mSelectedRegion.getLocalName());
        body.setMemberId(userInfo.getMemberId());
        body.setZip(mZipEt.getText().toString());
        body.setDefAddr(mDefaultAddressCb.isChecked() ? 1 : 0);
        return body;
    }

    /**
     * Same fields as the add body, plus the addrId of the address being edited so the server can
     * tell which record to change.
     */
    private AddressUpdateRequestBody constructUpdateAddressBody() {
        AddressUpdateRequestBody body = new AddressUpdateRequestBody();
        body.setName(mNameEt.getText().toString());
        body.setMobile(mPhoneEt.getText().toString());
        body.setAddr(mAddressInfoEt.getText().toString());
        body.setProvinceId(mSelectProvince.getRegionId());
        body.setProvince(mSelectProvince.getLocalName());
        body.setCityId(mSelectedCity.getRegionId());
        body.setCity(mSelectedCity.getLocalName());
        body.setRegionId(mSelectedRegion.getRegionId());
        body.setRegion(mSelectedRegion.getLocalName());
        body.setMemberId(userInfo.getMemberId());
        body.setZip(mZipEt.getText().toString());
        if (mEditAddInfo != null) {
            body.setAddrId(mEditAddInfo.getAddrId());
        }
        body.setDefAddr(mDefaultAddressCb.isChecked() ? 1 : 0);
        return body;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // A resCode of 1 is treated as success here and in both address handlers; otherwise the
        // server's resDesc is shown.
        if (event.getResult().getResCode() == 1) {
            userInfo = event.getResult().getData();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressAddEvent event) {
        // Ending the wait first clears the indicator for both success and failure.
        endWait();
        if (event.getResult().getResCode() == 1) {
            showMessage("地址添加成功");
            // RESULT_OK tells the caller that an address changed.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressUpdateEvent event) {
        endWait();
        if (event.getResult().getResCode() != 1) {
            showMessage(event.getResult().getResDesc());
        } else {
            showMessage("地址更新成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // The keys "province", "city", "region" and "address" must match what ChooseCityActivity
        // puts in its result.
        mSelectProvince = (RegionInfo) data.getSerializableExtra("province");
        mSelectedCity = (RegionInfo) data.getSerializableExtra("city");
        mSelectedRegion = (RegionInfo) data.getSerializableExtra("region");
        String address = data.getStringExtra("address");
        mAddressTv.setText(address);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 请求编辑地址
     */
    private void updateAddress(AddressUpdateRequestBody body) {
        // The answer arrives as an AddressUpdateEvent.
        ApiUtils.getInstance().requestAddressUpdate(body);
    }

    /**
     * 请求添加地址
     */
    private void addAddress(AddressAddRequestBody body) {
        // The answer arrives as an AddressAddEvent.
        ApiUtils.getInstance().requestAddressAdd(body);
    }
}
