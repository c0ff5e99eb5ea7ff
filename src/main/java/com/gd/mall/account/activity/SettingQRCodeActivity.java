/*
 * Lets the user set either a fixed amount or a cash-coupon ratio for a payment QR code, chosen by
 * the "type" extra that launch passes. initAllMembersView shows one input block and hides the
 * other. Confirm validates that input and sends saveQrCodeSetting, passing an empty string for the
 * unused value. The reply arrives as a QRCodeSettingEvent on the main thread and is matched by
 * REQUEST_ID. On success the returned PayQRCodeSettingBean goes back to the caller as the "data"
 * extra with RESULT_OK.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.PayQRCodeSettingBean;
import com.gd.mall.event.QRCodeSettingEvent;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.DesUtils;
import com.gd.mall.view.AmountEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingQRCodeActivity extends BasicActivity {
    /**
     * Derived from the class's simple name hash, so it is the same for every instance. onEvent
     * ignores events that carry any other id.
     */
    private static final int REQUEST_ID = SettingQRCodeActivity.class.getSimpleName().hashCode();

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.et_amount)
    AmountEditText mEtAmount;
    @BindView(R.id.ll_amount_container)
    LinearLayout mLlAmount;
    @BindView(R.id.et_coupon)
    EditText mEtCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.btn_save_qrcode)
    Button mBtnSaveQrcode;
    /**
     * Set once in initAllMembersView and read by onClickConfirm to choose which input to validate
     * and send.
     */
    private int mType;
    public static final int TYPE_AMOUNT = 2;
    public static final int TYPE_COUPON = 3;

    /**
     * The caller receives the saved bean in onActivityResult under the requestCode given here.
     */
    public static void launch(Activity aty, int requestCode, int type) {
        Intent intent = new Intent(aty, SettingQRCodeActivity.class);
        intent.putExtra("type", type);
        aty.startActivityForResult(intent, requestCode);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_qrcode;
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // A missing "type" key falls back to TYPE_AMOUNT. Any value other than 2 takes the coupon
        // branch, so 3 and 5 both show the ratio input.
        mType = getIntent().getExtras().getInt("type", TYPE_AMOUNT);
        if(mType == TYPE_AMOUNT){
            mLlAmount.setVisibility(View.VISIBLE);
            mLlCoupon.setVisibility(View.GONE);
            mTitle.setText("设置金额");
        }else{
            mLlCoupon.setVisibility(View.VISIBLE);
            mLlAmount.setVisibility(View.GONE);
            mTitle.setText("设置现金券比例");
        }
    }

    /**
     * 确定
     */
    @OnClick(R.id.tv_confirm)
    public void onClickConfirm(View view) {
        this.hideSoftKey();
        if (mType == TYPE_AMOUNT) {
            String money = mEtAmount.getText().toString().trim();
            // Only an empty trimmed string is rejected here. In amount mode the rate is sent as an
            // empty string.
            if(TextUtils.isEmpty(money)){
                showMessage("请输入正确的金额");
                return;
            }
            getQRCodeSettingString(money, "");
        } else {
            String rate = mEtCoupon.getText().toString().trim();
            if(TextUtils.isEmpty(rate)){
                showMessage("请输入正确的比例");
                return;
            }

            // The limit is inclusive: "50" passes, while "50.5" shows the message and sends
            // nothing.
            if(Double.parseDouble(rate) > 50){
                showMessage("最大优惠比例不能超过50%");
                return;
            }
            getQRCodeSettingString("", rate);
        }
    }

    private void getQRCodeSettingString(String money, String rate) {
        // The wait state started here ends in onEvent, but only for an event carrying this
        // activity's REQUEST_ID.
        startWait();
        ApiClient.getInstance().saveQrCodeSetting(REQUEST_ID,money,rate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QRCodeSettingEvent event){
        // Events from other requests return before endWait, so they leave this screen's wait state
        // untouched.
        if(event.getId() != REQUEST_ID) return;
        endWait();
        // A null result is reported as a network failure rather than a server error.
        if(event.getResult() == null){
            showMessage("网络异常, 请退出后再试");
            return;
        }
        if (event.getResult().getResCode() == 1) {
            PayQRCodeSettingBean bean = (PayQRCodeSettingBean) event.getResult().getData();
            // The decrypted URL is only logged. The bean goes back to the caller with its
            // qrCodeUrl field as received.
            String url = DesUtils.decrypt(bean.getQrCodeUrl());
            Log.d("TTTTT", bean + "---->" + url);
            Intent intent = new Intent();
            intent.putExtra("data", bean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }
}
