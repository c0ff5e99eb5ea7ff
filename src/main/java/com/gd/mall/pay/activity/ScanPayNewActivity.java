/*
 * Pays a merchant from a scanned collection code. initAllMembersView parses the "barcode" extra
 * into payee, fixed amount and coupon rate, and finishes the screen when it cannot. Typing an
 * amount or toggling the coupon box reruns updateAmounts, which also runs when the coupon balance
 * arrives through the MoneyBalanceEvent requested in onResume; it sets mCouponMoney, which pay
 * later reads. pay hands the split amounts to ScanPaySelectActivity, and this screen closes once
 * that returns RESULT_OK. The event subscribers are registered in onCreate and unregistered in
 * onDestroy.
 */
package com.gd.mall.pay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 扫商家收款码后付款：读出收款方、固定金额和现金券比例，用户输入金额（固定金额的码不能改），可用
 * 现金券抵扣一部分，然后到 ScanPaySelectActivity 选择支付方式。
 * <p>
 * "barcode" 是扫到的内容：收款码链接（参数 toName、type、amount、scale，type 2 为固定金额、
 * 3 为现金券比例），或旧版 DES 加密的 "名称&现金券比例&商户ID"。
 */
public class ScanPayNewActivity extends BasicActivity implements View.OnClickListener {

    /**
     * onActivityResult uses this request code to match the result that comes back from
     * ScanPaySelectActivity.
     */
    private static final int REQUEST_PAY = 999;
    private static final int TYPE_FIXED_AMOUNT = 2;
    private static final int TYPE_COUPON_SCALE = 3;

    private EditText etMoney;
    private Button btnPay;
    private TextView tvName;
    private EditText etCenter;
    private CheckBox ckCoupon;
    private TextView tvCoupon;
    private TextView tvSharepoint;
    private LinearLayout layoutCoupon;

    /** 收款方（登录名或名称） */
    private String mSalerName;
    /** 现金券最多可抵扣的百分比 */
    private int mCouponRate;
    /** 固定收款金额，0 表示由付款人输入 */
    private double mFixedAmount;
    /** 现金券余额 */
    private double mCouponBalance;
    /** 本次抵扣的现金券 */
    private double mCouponMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two onEvent methods receive events only between this registration and the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        // mSalerName is set only by parseBarcode, so the pending-payment query is made only if the
        // code has already been read by this point.
        if (mSalerName != null) {
            //查询有没有未支付的扫码付款
            ApiUtils.getInstance().queryQrcodeTransferNoPay();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.acitivty_scan_pay;
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        etMoney = (EditText) findViewById(R.id.et_money);
        btnPay = (Button) findViewById(R.id.btn_pay);
        tvName = (TextView) findViewById(R.id.tv_name);
        etCenter = (EditText) findViewById(R.id.et_center);
        ckCoupon = (CheckBox) findViewById(R.id.ck_coupon);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        tvSharepoint = (TextView) findViewById(R.id.tv_sharepoint);
        layoutCoupon = (LinearLayout) findViewById(R.id.layout_coupon);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_edit_center).setOnClickListener(this);
        btnPay.setOnClickListener(this);

        // An unreadable code finishes the screen at once. The return keeps the listeners below
        // from being attached to a screen that is closing.
        if (!parseBarcode(getIntent().getStringExtra("barcode"))) {
            showMessage("二维码格式错误");
            finish();
            return;
        }
        tvName.setText("名称：" + mSalerName);
        // The coupon row stays hidden until updateAmounts finds both a rate and a balance above
        // zero.
        layoutCoupon.setVisibility(View.GONE);

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAmounts();
            }
        });
        ckCoupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateAmounts();
            }
        });
        // The fixed amount is set after the text watcher is attached, so the coupon and
        // share-point figures are computed for it immediately.
        if (mFixedAmount > 0) {
            // 固定金额的收款码，金额不能修改
            etMoney.setText(CommonUtil.doubleToString(mFixedAmount, 2));
            etMoney.setEnabled(false);
        }

        LoadUserInfoResultBody info = MyApplication.getMemberInfo();
        // The business centre is prefilled from the cached member info. The field stays editable,
        // and btn_edit_center clears it.
        if (info != null && !TextUtils.isEmpty(info.businessCentre)) {
            etCenter.setText(info.businessCentre);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is requested on every resume, but only when logged in and a payee is known.
        // The answer arrives as a MoneyBalanceEvent.
        if (MyApplication.isLogin() && mSalerName != null) {
            ApiUtils.getInstance().requestMoneyBalance();
        }
    }

    /**
     * Reads payee, fixed amount and coupon ratio from the scanned text; false when it is neither a
     * collection link nor an old-style encrypted code.
     */
    private boolean parseBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return false;
        }
        // Text with no toName query parameter, including a non-hierarchical URI, falls through to
        // the encrypted form.
        Uri uri = Uri.parse(barcode.trim());
        if (uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("toName"))) {
            mSalerName = uri.getQueryParameter("toName");
            // A missing or unknown type leaves the fixed amount and rate at 0, so the amount can
            // be typed freely and no coupon is offered.
            int type = parseInt(uri.getQueryParameter("type"));
            if (type == TYPE_FIXED_AMOUNT) {
                mFixedAmount = parseDouble(uri.getQueryParameter("amount"));
            } else if (type == TYPE_COUPON_SCALE) {
                // scale is read as a double and truncated, so "12.9" gives a rate of 12.
                mCouponRate = (int) parseDouble(uri.getQueryParameter("scale"));
            }
            return true;
        }
        String plain;
        try {
            plain = DESUtils.decrypt(barcode.trim());
        } catch (Exception e) {
            plain = null;
        }
        if (TextUtils.isEmpty(plain)) {
            return false;
        }
        String[] args = plain.split("&");
        // An empty first field, as in "&10", means there is no payee, and the code is rejected.
        if (TextUtils.isEmpty(args[0])) {
            return false;
        }
        mSalerName = args[0];
        // Without a second field the rate stays 0. Any fields after the second are not read.
        if (args.length > 1) {
            mCouponRate = (int) parseDouble(args[1]);
        }
        return true;
    }

    /**
     * Text such as "2.0" fails integer parsing and falls back to parseDouble, which gives 2. Text
     * that is not a number gives 0.
     */
    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(value);
        }
    }

    /**
     * Null, empty or malformed text gives 0 instead of throwing. Surrounding spaces are trimmed,
     * so " 12.5 " gives 12.5.
     */
    static double parseDouble(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private double inputMoney() {
        return parseDouble(etMoney.getText().toString());
    }

    /**
     * The coupon covers at most mCouponRate percent of the amount and at most the balance; for
     * example rate 10, amount 200 and balance 15 give 15.00. Share points are 2.5% of the amount.
     */
    private void updateAmounts() {
        double money = inputMoney();
        if (mCouponRate > 0 && mCouponBalance > 0) {
            layoutCoupon.setVisibility(View.VISIBLE);
            double cap = money * mCouponRate / 100;
            double coupon = Math.min(cap, mCouponBalance);
            tvCoupon.setText(CommonUtil.doubleToString(coupon, 2));
            // The coupon is rounded through its two-decimal string, so the amount deducted matches
            // the amount shown. A cap of 3.333 shows 3.33 and deducts 3.33. An unchecked box
            // deducts 0.
            mCouponMoney = ckCoupon.isChecked() ? parseDouble(CommonUtil.doubleToString(coupon, 2)) : 0;
        } else {
            layoutCoupon.setVisibility(View.GONE);
            mCouponMoney = 0;
        }
        // Share points use the full amount, whatever the coupon, so 200 gives 5.00.
        tvSharepoint.setText(CommonUtil.doubleToString(money * 2.5 / 100, 2));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_edit_center:
                etCenter.setText(null);
                etCenter.requestFocus();
                break;
            case R.id.btn_pay:
                pay();
                break;
            default:
                break;
        }
    }

    private void pay() {
        // Input that is blank or only spaces gets its own message. Text that is not a number, such
        // as ".", parses to 0 and is stopped by the check below.
        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            showMessage("请输入支付金额");
            return;
        }
        double money = inputMoney();
        if (money <= 0) {
            showMessage("支付金额必须大于0");
            return;
        }
        // The split is recomputed here, so the coupon sent follows the current amount and checkbox
        // state.
        updateAmounts();
        Intent intent = new Intent(this, ScanPaySelectActivity.class);
        intent.putExtra("toName", mSalerName);
        // otherMoney is the part left after the coupon: 200 with a 15.00 coupon sends 185.
        intent.putExtra("otherMoney", money - mCouponMoney);
        intent.putExtra("couponMoney", mCouponMoney);
        intent.putExtra("couponRate", mCouponRate);
        intent.putExtra("businessCentre", etCenter.getText().toString().trim());
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves this screen open for another try.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            // A new balance reruns the split, so the coupon row appears or changes without further
            // input.
            mCouponBalance = parseDouble(event.getResult().getData().getCoupon());
            updateAmounts();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryQrcodeTransferNoPayEvent event) {
        if (event.result == null) {
            return;
        }
        if (event.result.resCode == 1 && event.result.getData() != null) {
            // Only a result whose data contains the key "200" shows the dialog; any other content
            // shows nothing.
            if (event.result.getData().containsKey("200")) {
                // 有未完成的扫码付款：先去付款记录里继续支付或取消
                new AlertDialog.Builder(this)
                        .setMessage("您有待支付的订单，请先继续支付或者取消")
                        .setPositiveButton("去处理", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Going to the payment records also closes this screen. The
                                // negative button only dismisses the dialog.
                                UserPayRecordActivity.start(ScanPayNewActivity.this);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        } else {
            // A failed query shows the server's description to the user.
            showMessage(event.result.resDesc);
        }
    }
}
