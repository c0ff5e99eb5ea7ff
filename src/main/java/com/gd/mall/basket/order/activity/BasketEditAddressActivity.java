/*
 * Shows a form that creates or edits either a delivery address (mType 0) or a self-pickup contact
 * (mType 1), opened through launch with startActivityForResult. initData reads the intent extras
 * and the cached user, and initView hides the address rows in pickup mode and prefills fields from
 * an existing item. Saving validates the input, builds an add or update request body depending on
 * whether mEditAddInfo is set, and sends it through BasketApiClient. The outcome comes back as
 * EventBus events on the main thread; on resCode 1 the page sets RESULT_OK and finishes. The
 * region choice comes back from ChooseCityActivity through onActivityResult.
 */
package com.gd.mall.basket.order.activity;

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
import com.gd.mall.account.activity.ChooseCityActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketAddressAddRequestBody;
import com.gd.mall.basket.bean.BasketAddressItem;
import com.gd.mall.basket.bean.BasketAddressUpdateRequestBody;
import com.gd.mall.basket.event.BasketAddressAddEvent;
import com.gd.mall.basket.event.BasketAddressUpdateEvent;
import com.gd.mall.bean.RegionInfo;
import com.gd.mall.bean.UserInfo;
import com.gd.mall.bean.UserInfoRecord;
import com.gd.mall.event.UserInfoEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车--添加修改收货地址时使用的页面
 */
public class BasketEditAddressActivity extends TitleBarBasicActivity {

    /** 默认地址 */
    @BindView(R.id.default_addr_btn)
    public
    CheckBox mDefaultAddressCb;

    /** 选择 所在地区 */
    @BindView(R.id.rl_choose_area)
    public
    RelativeLayout mChoose;

    /** 所在地区 */
    @BindView(R.id.tv_region_address)
    public
    TextView mAddressTv;

    /**
     * Contact name; both modes require it to be non-empty before saving.
     */
    @BindView(R.id.text_persion)
    public
    EditText mNameEt;

    @BindView(R.id.et_phone)
    public
    EditText mPhoneEt;

    @BindView(R.id.et_address_info)
    public
    EditText mAddressInfoEt;

    /** 保存 */
    @BindView(R.id.btn_save_address)
    public
    Button mSaveAddressBtn;

    @BindView(R.id.et_address_zip)
    public
    EditText mZipEt;

    // 0 地址 ， 1 自提
    private int            mType;
    /**
     * Selected province, city and district, filled from the edited item in initView or from
     * ChooseCityActivity's result; the type 0 body builders read their ids and names.
     */
    private RegionInfo     mSelectProvince;
    private RegionInfo     mSelectedCity;
    private RegionInfo     mSelectedRegion;
    /**
     * Item being edited; null means a new entry, which decides both the page title and whether
     * postAddressInfo adds or updates.
     */
    private BasketAddressItem mEditAddInfo;
    /**
     * Supplies the memberId for every request body; taken from the local cache, or set later by
     * onUserInfoEvent if it had to be requested.
     */
    private UserInfo       userInfo;

    /**
     * A null addressItem opens the form for a new entry; after a successful save the caller
     * receives RESULT_OK for requestCode.
     */
    public static void launch(
            Activity activity, BasketAddressItem addressItem, int type, int requestCode) {
        final Intent intent = new Intent(activity, BasketEditAddressActivity.class);
        intent.putExtra("addressItem", addressItem);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the user-info and add/update result events reach the subscriber methods below.
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {

        // ButterKnife must bind before initView, which writes into the bound fields, and initData
        // must run first because initView reads mType and mEditAddInfo.
        View view = View.inflate(this, R.layout.activity_basket_edit_address, null);
        ButterKnife.bind(this, view);

        initData();

        initView(view);

        setTitleBackGroundColor(
                getResources().getColor(R.color.basket_action_bar_color));

        return view;
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // With no extras, mType stays 0 and mEditAddInfo stays null, so the page adds a new
        // delivery address.
        if (extras != null) {
            mEditAddInfo = extras.getParcelable("addressItem");
            mType = extras.getInt("type", 0);
        }
        if (mType == 0) {
            if (mEditAddInfo != null) {
                setTitle("修改收货地址");
            } else {
                setTitle("新增收货地址");
            }
        } else {
            if (mEditAddInfo != null) {
                setTitle("修改自提信息");
            } else {
                setTitle("新增自提信息");
            }
        }
        userInfo = MyApplication.getCacheManager().getFromLocalData(UserInfoRecord.class);
        // When nothing is cached, the user is fetched asynchronously and delivered through
        // UserInfoEvent; until it arrives, saving stops at the user-info check.
        if (userInfo == null) {
            ApiUtils.getInstance().requestUserInfo();
        }
    }

    private void initView(View view) {

        // Pickup mode hides the zip, street and area rows and relabels the default checkbox, since
        // pickup bodies send none of those fields.
        if (mType == 1) {
            view.findViewById(R.id.rl_address_zip).setVisibility(View.GONE);
            view.findViewById(R.id.rl_address).setVisibility(View.GONE);
            view.findViewById(R.id.rl_choose_area).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_default_address_desc)).setText(
                    "设为默认收货人");
        }

        if (mEditAddInfo != null) {
            mDefaultAddressCb.setChecked(mEditAddInfo.getDefAddr() == 1);
            mNameEt.setText(mEditAddInfo.getName());
            mPhoneEt.setText(mEditAddInfo.getMobile());
            mAddressInfoEt.setText(mEditAddInfo.getAddr());
            // The three names are joined with no separator, so the text reads as one continuous
            // region string.
            mAddressTv.setText(
                    mEditAddInfo.getProvince() + mEditAddInfo.getCity() + mEditAddInfo.getRegion());
            // Rebuilds RegionInfo objects from the stored ids and names so an edit can be saved
            // without choosing the area again.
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

    // 检查输入data数据
    // 确定 地址新增还是更新   mEditAddInfo为空 为新增 反之更新
    // 根据返回情况，显示提示，返回结果并关闭界面
    @OnClick({
            R.id.default_addr_btn, R.id.rl_choose_area, R.id.btn_save_address
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.default_addr_btn:
                // 当有地址数据，且已经为默认，则不可取消选中
                clickDefaultAddress(view);
                break;
            case R.id.rl_choose_area:
                // 跳转选择地区
                clickChooseArea();
                break;
            case R.id.btn_save_address:
                // 保存信息后将信息整合，并且上传服务器
                clickSaveAddress();
                break;
        }
    }

    private void clickSaveAddress() {

        // Each failed check shows a message and returns before any request is sent; the delivery
        // branch checks name, phone, street, area and user in that order.
        if (mType == 0) {
            if (TextUtils.isEmpty(mNameEt.getText().toString())) {
                showMessage("收货人不能为空");
                return;
            }
            final String phone = mPhoneEt.getText().toString();
            // The pattern is anchored with ^ and $, so find succeeds only when the whole input
            // matches.
            Pattern regex = Pattern.compile(
                    "^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4(?:(?:10|4[01])\\d{3}|[68]\\d{4}|[579]\\d{2}))\\d{6}$");
            Matcher m = regex.matcher(phone);
            boolean flag = m.find();
            if (!flag) {
                showMessage("请输入正确的电话号码");
                return;
            }
            // Adds an exact length of 11 on top of the pattern, so in delivery mode any input the
            // pattern accepts with a prefix is refused here.
            if (!(UiUtils.isNumeric(phone) && phone.length() == 11)) {
                showMessage("请输入正确的电话号码");
                return;
            }
            if (TextUtils.isEmpty(mAddressInfoEt.getText().toString())) {
                showMessage("收货地址不能为空");
                return;
            }
            // Area selection is tested through the province; in edit mode initView has already
            // filled it.
            if (mSelectProvince == null) {
                showMessage("请选择地区");
                return;
            }
            // Checked last so the body builders can call userInfo.getMemberId without a null user.
            if (userInfo == null) {
                showMessage("无法获取用户信息");
                return;
            }
        } else {
            // Pickup mode checks only name, phone and user, matching the fields the type 1 body
            // builders read.
            if (TextUtils.isEmpty(mNameEt.getText().toString())) {
                showMessage("收货人不能为空");
                return;
            }
            final String phone = mPhoneEt.getText().toString();
            Pattern regex = Pattern.compile(
                    "^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4(?:(?:10|4[01])\\d{3}|[68]\\d{4}|[579]\\d{2}))\\d{6}$");
            Matcher m = regex.matcher(phone);
            boolean flag = m.find();
            if (!flag) {
                showMessage("请输入正确的电话号码");
                return;
            }
            if (userInfo == null) {
                showMessage("无法获取用户信息");
                return;
            }
        }

        postAddressInfo();
    }

    private void postAddressInfo() {
        // The wait indicator stays until one of the add or update event handlers calls endWait.
        startWait();
        if (mEditAddInfo != null) {
            BasketAddressUpdateRequestBody body = createUpdateAddressBody();
            BasketApiClient.getInstance().updateAddress(body);
        } else {
            BasketAddressAddRequestBody body = createAddAddressBody();
            BasketApiClient.getInstance().addAddress(body);
        }
    }

    private void clickChooseArea() {
        final Intent intent = new Intent(mContext, ChooseCityActivity.class);
        // The chosen area returns through onActivityResult.
        startActivityForResult(intent, 101);
    }

    private void clickDefaultAddress(View view) {
        CheckBox checkBox = (CheckBox) view;
        // The click has already toggled the box, so re-checking it undoes an attempt to clear the
        // default from an item that is already default; otherwise the click stands.
        if (mEditAddInfo != null && mEditAddInfo.getDefAddr() == 1) {
            // 默认地址
            checkBox.setChecked(true);
            // 不可取消选中
            showMessage("不能取消默认地址，至少需要有一个默认地址");
        }
    }

    private BasketAddressAddRequestBody createAddAddressBody() {
        BasketAddressAddRequestBody body = new BasketAddressAddRequestBody();
        // Type 1 sends only name, mobile, member and type; type 0 adds street, the three region
        // ids and names, and zip.
        if (mType == 1) {
            body.setName(mNameEt.getText().toString());
            body.setMobile(mPhoneEt.getText().toString());
            body.setMemberId(userInfo.getMemberId());
            body.setType(mType);
        } else {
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
            body.setType(mType);
        }
        // Both modes send the checkbox state as 1 for checked and 0 otherwise.
        body.setDefAddr(mDefaultAddressCb.isChecked() ? 1 : 0);
        return body;
    }

    private BasketAddressUpdateRequestBody createUpdateAddressBody() {
        BasketAddressUpdateRequestBody body = new BasketAddressUpdateRequestBody();
        if (mType == 1) {
            body.setName(mNameEt.getText().toString());
            body.setMobile(mPhoneEt.getText().toString());
            // addrId tells the server which stored record to replace.
            if (mEditAddInfo != null) {
                body.setAddrId(mEditAddInfo.getAddrId());
            }
            body.setMemberId(userInfo.getMemberId());
            body.setType(mType);
        } else {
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
            body.setType(mType);
        }
        body.setDefAddr(mDefaultAddressCb.isChecked() ? 1 : 0);
        return body;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // Reply to the requestUserInfo call made in initData; a failure shows the server's resDesc
        // and leaves userInfo null.
        if (event.getResult().getResCode() == 1) {
            userInfo = event.getResult().getData();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketAddressAddEvent event) {
        // Ends the wait from postAddressInfo whatever the outcome; a failed add keeps the page
        // open with the form intact for another try.
        endWait();
        if (event.getResult().getResCode() == 1) {
            showMessage("地址添加成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketAddressUpdateEvent event) {
        endWait();
        if (event.getResult().getResCode() == 1) {
            showMessage("地址更新成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * Any RESULT_OK result with data is treated as an area choice, replacing all three selections
     * and the displayed area text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        mSelectProvince = (RegionInfo) data.getSerializableExtra("province");
        mSelectedCity = (RegionInfo) data.getSerializableExtra("city");
        mSelectedRegion = (RegionInfo) data.getSerializableExtra("region");
        final String addressStr = data.getStringExtra("address");
        mAddressTv.setText(addressStr);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
