/*
 * Screen for paying a merchant after scanning a QR code: it decrypts the scanned text into seller
 * name, discount and store id, then lets the user type an amount. Registration with EventBus in
 * onCreate is paired with unregistration in onDestroy, and results come back as events: onResume
 * asks for the money balance, whose event sets the usable coupon, while initAllMembersView checks
 * for unpaid QR orders and may show a dialog. Typing an amount recomputes the coupon and share
 * points. Pressing pay validates the amount and forwards everything to ScanPaySelectActivity.
 */
package com.gd.mall.pay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.activity.UserPayRecordActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.LoadUserInfoResultBody;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.QueryQrcodeTransferNoPayEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtil;
import com.gd.mall.utils.DESUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:扫描二维码开始支付
 */
public class ScanPayActivity extends BasicActivity {
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_center)
    EditText etCenter;
    @BindView(R.id.btn_edit_center)
    Button btnEditCenter;
    @BindView(R.id.ck_coupon)
    CheckBox ckCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_sharepoint)
    TextView tvSharepoint;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;

    private String mSalerName;//卖家名称
    /**
     * Set only when the decrypted code has exactly three '&' parts; otherwise stays null and is
     * still passed on as the "storeid" extra.
     */
    private String mStoreId;//商户 ID
    /**
     * Percentage from the code's second part, used as (mDiscount * amount) / 100; stays 0 when
     * that part is missing or empty, which hides the coupon logic.
     */
    private double mDiscount;
    /**
     * Filled from the balance event; falls back to 0 when the reported text cannot be parsed.
     */
    private double mCoupon;//优惠券额度

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before the requests in initAllMembersView and onResume so that their result
        // events reach the onEvent methods.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.acitivty_scan_pay;
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @OnClick({R.id.back, R.id.btn_pay, R.id.btn_edit_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_pay://支付
                // Checks the trimmed text, so a field holding only spaces is rejected here before
                // any parsing.
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    showMessage("请输入支付金额");
                    break;
                }
                // An incomplete amount such as a lone decimal point counts as zero.
                double money = ScanPayNewActivity.parseDouble(etMoney.getText().toString());
                if (money <= 0) {
                    showMessage("支付金额必须大于0");
                    break;
                }

                try {
                    Intent intent = new Intent(this, ScanPaySelectActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("saler", mSalerName);
                    intent.putExtra("discount", mDiscount);
                    intent.putExtra("storeid", mStoreId);
                    intent.putExtra("center", etCenter.getText().toString());
                    // The coupon text is whatever setCouponValue last wrote; it stays empty when
                    // no coupon applies, and then no "coupon" extra is sent.
                    String couponStr = tvCoupon.getText().toString();
                    if (!TextUtils.isEmpty(couponStr)) {
                        intent.putExtra("coupon", Double.parseDouble(couponStr));
                    }
                    // Request code 999 identifies the result when the selection screen returns.
                    startActivityForResult(intent, 999);
                } catch (Exception e) {
                    // A coupon text that Double.parseDouble rejects throws here, and the pay
                    // screen is then not opened.
                    break;
                }
                break;
            case R.id.btn_edit_center:
                // Clears the prefilled business centre so the user can type another one.
                etCenter.setText(null);
                etCenter.requestFocus();
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is only requested for logged-in users, so a guest never receives
        // MoneyBalanceEvent and the coupon row keeps its layout default.
        if (MyApplication.getIsLogin()) {
            ApiUtils.getInstance().requestMoneyBalance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        // A result code of 1 with data counts as success; anything else shows the server's
        // description.
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            String str = event.getResult().getData().getCoupon();

            try {
                mCoupon = Double.parseDouble(str);
            } catch (Exception e) {
                mCoupon = 0;
            }

            // Recomputes the coupon for the amount already typed, since the balance can arrive
            // after the user has started typing.
            String money = etMoney.getText().toString();
            if (TextUtils.isEmpty(money)) {
                setCouponValue(0);
            } else {
                setCouponValue(Double.parseDouble(money));
            }

        } else {
            showMessage(event.getResult().getResDesc());
        }

    }

    private void setCouponValue(double payMoney) {
        // Needs both a coupon balance and a discount; otherwise the row's visibility and text are
        // left unchanged, not hidden or cleared.
        if (mCoupon > 0 && mDiscount > 0) {
            layoutCoupon.setVisibility(View.VISIBLE);
            ckCoupon.setChecked(true);

            // The usable coupon is the discount share of the amount, capped by the balance:
            // discount 10 and amount 200 give 20, and a balance of 15 caps it at 15.
            if (mCoupon >= ((mDiscount * payMoney) / 100)) {
                tvCoupon.setText(CommonUtil.doubleToString((mDiscount * payMoney) / 100, 2));
            } else {
                tvCoupon.setText(CommonUtil.doubleToString(mCoupon, 2));
            }
        }

    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // The answer arrives as QueryQrcodeTransferNoPayEvent and is handled in the second
        // onEvent.
        ApiUtils.getInstance().queryQrcodeTransferNoPay();//查询有没有未支付的商家扫描二维码支付订单
        //获取二维码内容
        String barcode = getIntent().getStringExtra("barcode");
        // The scanned text is encrypted; an empty decrypt result is treated as an invalid code.
        barcode = DESUtils.decrypt(barcode);
        if (TextUtils.isEmpty(barcode)) {
            showMessage("二维码格式错误");
            // finish() does not return, so the else branch is what keeps the parsing below from
            // running on a bad code.
            finish();
        } else {
            // Expected layout is name&discount&storeId, e.g. "A&10&S1" gives name A, discount 10
            // and store S1; a text without '&' yields only the name.
            String[] args = barcode.split("&");
            mSalerName = args[0];
            if (args.length == 3) {
                mStoreId = args[2];
            }
            if (args.length > 1 && !TextUtils.isEmpty(args[1])) {
                mDiscount = Double.parseDouble(args[1]);
            }
            tvName.setText("名称：" + mSalerName);
            etMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String money = s.toString();
                    if (TextUtils.isEmpty(money)) {
                        // An empty field resets the coupon for a zero amount and shows zero share
                        // points.
                        setCouponValue(0);
                        tvSharepoint.setText("0");
                    } else {
                        // An incomplete amount such as a lone decimal point counts as zero.
                        double payMoney = ScanPayNewActivity.parseDouble(money);
                        setCouponValue(payMoney);
                        // Share points are 2.5% of the amount, e.g. 100 gives 2.5.
                        tvSharepoint.setText(CommonUtil.doubleToString((payMoney * 2.5) / 100, 2));
                    }
                }
            });

            // Prefills the business centre from the logged-in member's info when it has one.
            LoadUserInfoResultBody info = MyApplication.getInstance().getMemberInfo();
            if (info != null && !TextUtils.isEmpty(info.businessCentre)) {
                etCenter.setText(info.businessCentre);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryQrcodeTransferNoPayEvent event) {
        if (event.result.resCode == 1 && event.result.getData() != null) {
            // Only a data map containing the key "200" triggers the pending-order dialog; other
            // successful results do nothing.
            if (event.result.getData().containsKey("200")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您有待支付的订单，请先继续支付或者取消");
                builder.setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserPayRecordActivity.start(ScanPayActivity.this);
                    }
                });
                // The cancel button opens the same pay-record screen as the continue button.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        UserPayRecordActivity.start(ScanPayActivity.this);
                    }
                });
                builder.show();
            }
        } else {
            showMessage(event.result.resDesc);
        }
    }
}
