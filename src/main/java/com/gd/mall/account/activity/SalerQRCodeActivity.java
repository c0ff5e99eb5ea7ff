/*
 * Shows the seller's payment QR code and keeps it in step with the server's code setting. On
 * creation and on clear it sends an empty setting through ApiClient, tagged with REQUEST_ID. The
 * matching QRCodeSettingEvent arrives on the main thread, and showSetting draws the code and
 * switches between the amount or ratio line and the setting links. Settings made in
 * SettingQRCodeActivity come back through onActivityResult as a parcelable under "data" and go
 * through the same showSetting. Saving needs the storage permission and a drawn code, because
 * mCodeBitmap is set only by showSetting.
 */
package com.gd.mall.account.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.PayQRCodeSettingBean;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.QRCodeSettingEvent;
import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.QrCodeHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家收款码：显示收款二维码，可设置固定金额或现金券比例（SettingQRCodeActivity），清除设置后回到
 * 普通收款码；可把二维码存到相册，也可查看收款记录。
 */
public class SalerQRCodeActivity extends BasicActivity {
    /**
     * Marks the setting requests of this screen; QRCodeSettingEvents with other ids are not ours.
     */
    private static final int REQUEST_ID = SalerQRCodeActivity.class.getSimpleName().hashCode();
    /**
     * Request codes for SettingQRCodeActivity; onActivityResult takes results only for these two.
     */
    private static final int REQUEST_SET_AMOUNT = 1;
    private static final int REQUEST_SET_COUPON = 2;
    /**
     * Width and height in pixels of the generated code bitmap.
     */
    private static final int QR_SIZE = 600;

    @BindView(R.id.code)
    ImageView mCodeView;
    @BindView(R.id.layout_detail)
    LinearLayout layoutDetail;
    @BindView(R.id.btn_save_qrcode)
    Button btnSaveQrcode;
    @BindView(R.id.ll_setting_container)
    LinearLayout mLlSettingContainer;
    @BindView(R.id.ll_amount_container)
    LinearLayout mLlAmountContainer;
    @BindView(R.id.tv_display)
    TextView mTvDisplay;
    @BindView(R.id.tv_clear)
    TextView mTvClear;

    /**
     * Last drawn code. It stays null until a setting with a non-empty URL has been shown, and
     * saveCode refuses to save before then.
     */
    private Bitmap mCodeBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first request goes out, so its QRCodeSettingEvent finds this
        // subscriber; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // 不带金额和比例的设置就是普通收款码
        requestPlainCode();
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
        return R.layout.activity_saler_qrcode;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // Starts in the plain-code state, with the setting links shown and the amount line hidden,
        // until showSetting says otherwise.
        mLlSettingContainer.setVisibility(View.VISIBLE);
        mLlAmountContainer.setVisibility(View.GONE);
    }

    private void requestPlainCode() {
        // The wait dialog opened here is closed by onEvent for this REQUEST_ID or by
        // onNetWorkErrorEvent.
        startWait();
        // An empty amount and an empty ratio ask for the plain code; the answer comes back as a
        // QRCodeSettingEvent carrying REQUEST_ID.
        ApiClient.getInstance().saveQrCodeSetting(REQUEST_ID, "", "");
    }

    /**
     * Click handler shared by the screen's buttons and dispatched by view id; ids not listed here
     * are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_detail:
                UserReceiptRecordActivity.start(this);
                break;
            case R.id.btn_save_qrcode:
                // Saves at once when the storage permission is already held.
                if (PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    saveCode();
                } else {
                    // The grant comes back through BasicActivity as doStorage().
                    PermissionHelper.requestPermissions(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
            case R.id.tv_setting_amount:
                // The chosen setting comes back in onActivityResult under REQUEST_SET_AMOUNT.
                SettingQRCodeActivity.launch(this, REQUEST_SET_AMOUNT, SettingQRCodeActivity.TYPE_AMOUNT);
                break;
            case R.id.tv_setting_coupons:
                SettingQRCodeActivity.launch(this, REQUEST_SET_COUPON, SettingQRCodeActivity.TYPE_COUPON);
                break;
            default:
                break;
        }
    }

    /**
     * Clearing a setting sends the same request as the first plain-code load.
     */
    public void onClickClear(View view) {
        requestPlainCode();
    }

    @Override
    public void doStorage() {
        // Runs the save that was waiting on the permission request.
        super.doStorage();
        saveCode();
    }

    private void saveCode() {
        if (mCodeBitmap == null) {
            showMessage("二维码还未生成");
            return;
        }
        // Captures the whole code card as an image. If the capture gives null, only the bare code
        // bitmap is saved.
        View card = findViewById(R.id.layout_qrcode);
        Bitmap bitmap = CommonUtils.captureView(card);
        String path = CommonUtils.saveBitmapToAlbum(this, bitmap != null ? bitmap : mCodeBitmap);
        // An empty path from saveBitmapToAlbum counts as a failure.
        showMessage(TextUtils.isEmpty(path) ? "保存失败" : "二维码已保存到相册");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the current code unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SET_AMOUNT || requestCode == REQUEST_SET_COUPON) {
            // The saved setting arrives under the key "data" and is shown without a new server
            // request.
            PayQRCodeSettingBean bean = data.getParcelableExtra("data");
            if (bean != null) {
                showSetting(bean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QRCodeSettingEvent event) {
        // Events from other screens share this event type; they are ignored and leave this
        // screen's wait dialog open.
        if (event.getId() != REQUEST_ID) {
            return;
        }
        endWait();
        // A null result means the request ended without a server answer.
        if (event.getResult() == null) {
            showMessage("网络异常, 请退出后再试");
            return;
        }
        // Only resCode 1 with data counts as success; any other answer shows the server's resDesc.
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            showSetting(event.getResult().getData());
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // Closes the wait dialog without checking which request failed.
        endWait();
    }

    /**
     * Draws the code of the setting, and shows the amount or ratio it carries (type 2 fixed amount,
     * type 3 cash-coupon ratio); a plain code shows the setting links instead.
     */
    private void showSetting(PayQRCodeSettingBean bean) {
        // The name view is looked up each time and may be absent from the layout, hence the null
        // check. An empty seller name keeps the old text.
        TextView name = (TextView) findViewById(R.id.tv_saler_name);
        if (name != null && !TextUtils.isEmpty(bean.getSellerName())) {
            name.setText(bean.getSellerName());
        }
        // An empty URL keeps the previous code and mCodeBitmap.
        if (!TextUtils.isEmpty(bean.getQrCodeUrl())) {
            mCodeBitmap = QrCodeHelper.createQrCode(bean.getQrCodeUrl(), QR_SIZE, QR_SIZE);
            mCodeView.setImageBitmap(mCodeBitmap);
        }
        // Any type other than the amount or coupon type, including the plain code, falls to the
        // last branch.
        if (bean.getType() == SettingQRCodeActivity.TYPE_AMOUNT) {
            mTvDisplay.setText("收款金额：￥" + CommonUtils.formatMoney(bean.getFixedAmount(), 2));
            mLlAmountContainer.setVisibility(View.VISIBLE);
            mLlSettingContainer.setVisibility(View.GONE);
        } else if (bean.getType() == SettingQRCodeActivity.TYPE_COUPON) {
            // The ratio is shown as the raw value with a percent sign, so a scale of 20 shows as
            // "现金券比例：20%".
            mTvDisplay.setText("现金券比例：" + bean.getCashCouponScale() + "%");
            mLlAmountContainer.setVisibility(View.VISIBLE);
            mLlSettingContainer.setVisibility(View.GONE);
        } else {
            mLlAmountContainer.setVisibility(View.GONE);
            mLlSettingContainer.setVisibility(View.VISIBLE);
        }
    }
}
