/*
 * Runs the same payment flow as a dialog-style screen: SMS code request, code validation, payment
 * request through BasketApiClient, and handling of the EventBus replies. It differs in four ways:
 * the base class inflates the layout named by getContentViewId, a "money" extra is shown as the
 * amount, a close icon finishes the page, and the business center comes only from the Intent with
 * no field to edit. On a successful payment, the page finishes before it posts the success event.
 * The isPaying flag and the EventBus registration follow the same rules: pay() sets the flag, the
 * reply handlers clear it, and onDestroy unregisters.
 */
package com.gd.mall.basket.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.activity.FirstBuyRechargeActivity;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.action.StoreClosedDialog;
import com.gd.mall.basket.event.BasketGDpayEvent;
import com.gd.mall.basket.event.BasketSelfRefPointClosedEvent;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.PayCodeEvent;
import com.gd.mall.pay.payutil.PayFailEvent;
import com.gd.mall.pay.payutil.PaySuccessEvent;
import com.gd.mall.pay.payutil.PayWay;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 弹窗形式的支付页面
 */
public class BasketGDPayDialogActivity extends BasicActivity implements
        View.OnClickListener {

    /**
     * BasicActivity inflates this layout; initAllMembersView then binds its views with
     * findViewById.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_basket_dialog_confirm_pay;
    }

    /**
     * 支付金额
     */
    private TextView mPayMoneyTv;
    /**
     * 订单支付
     */
    private Button mPayBtn;
    /**
     * 获取短信验证码
     */
    private TextView mGetCodeBtn;
    /**
     * 短信验证码
     */
    private EditText mMobileCodeEditText;
    /**
     * getCode计时器
     */
    private CountDownTimer mTimer;
    private String orderNo;
    /**
     * 订单类型：
     * 10: 店长采购, 11:奖金, 12:网店
     */
    private String orderType;
    /**
     * 是否支付中
     */
    private boolean isPaying = false;

    /**
     * Sent unchanged as businessCenter when non-empty; nothing on this screen changes it.
     */
    private String mBusinessCenter;
    /**
     * 店长采购积分
     */
    private TextView mTvFirstbuyAmount;
    /**
     * 奖金积分
     */
    private TextView mTvRewardAmount;
    /**
     * 网店收益积分
     */
    private TextView mTvShopOwnerAmount;
    /**
     * 支付成功后延迟处理
     */
    private Handler mPayHandler;

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // Every @Subscribe handler below depends on this registration; onDestroy removes it.
        EventBus.getDefault().register(this);
        mPayHandler = new Handler();

        Intent intent = getIntent();
        if (null == intent) {
            showMessage("无法获取订单编号");
            finish();
        } else {
            orderNo = intent.getStringExtra("orderNo");
            orderType = intent.getStringExtra("orderType");
            mBusinessCenter = intent.getStringExtra("businessCenter");
        }

        this.isPaying = false;

        mMobileCodeEditText = (EditText) findViewById(R.id.et_confirm_code);
        // Caps the SMS code at six characters; pay() does not check the length again.
        mMobileCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Here the code "button" is a TextView, but setEnabled and setText still apply to it
        // during the countdown.
        mGetCodeBtn = (TextView) findViewById(R.id.bt_getCode);
        mGetCodeBtn.setOnClickListener(this);
        mPayBtn = (Button) findViewById(R.id.bt_pay);
        mPayBtn.setOnClickListener(this);

        mTvFirstbuyAmount = (TextView) findViewById(R.id.tv_first_score);
        mTvRewardAmount = (TextView) findViewById(R.id.tv_reward_score);
        mTvShopOwnerAmount = (TextView) findViewById(R.id.tv_shopowner_score);
        mPayMoneyTv = (TextView) findViewById(R.id.tv_pay_money);
        // The amount is shown exactly as passed in the "money" extra, with no formatting.
        mPayMoneyTv.setText(intent.getStringExtra("money"));
        findViewById(R.id.iv_close).setOnClickListener(this);

        //按订单类型显示对应积分
        if (isFirstBuyOrder()) {
            findViewById(R.id.ll_firstbuy_recharge).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_firstbuy_recharge).setOnClickListener(this);
        } else if (isRewardOrder()) {
            findViewById(R.id.ll_reward).setVisibility(View.VISIBLE);
        } else if (isShopOwnerOrder()) {
            findViewById(R.id.ll_shopowner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps on every button, including the close icon.
        if (CommonUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.bt_getCode:
                // 获取验证码
                getMobilePayCode();
                break;
            case R.id.bt_pay:
                // 确认支付
                pay();
                break;
            case R.id.btn_firstbuy_recharge:
                // 店长采购积分充值
                startActivityNoParam(FirstBuyRechargeActivity.class);
                break;
            case R.id.iv_close:
                // 弹出窗关闭
                finish();
                break;
            default:
                break;

        }
    }


    //发送手机验证码
    private void getMobilePayCode() {
        // A 60 s countdown in 1 s ticks, e.g. 42500 ms shows "42"; only onFinish re-enables the
        // code button.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeBtn.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                mGetCodeBtn.setEnabled(true);
                mGetCodeBtn.setText("获取短信验证码");
            }
        };
        // Disabled before the request so a second tap cannot start another timer; a failed send
        // does not stop the countdown.
        mGetCodeBtn.setEnabled(false);
        mTimer.start();
        ApiUtils.getInstance().requestPayCode();
    }


    //支付
    private void pay() {
        // The lock is set only after validation passes and is cleared by the pay-result or
        // network-error handler.
        if (isPaying) {
            showMessage("订单处理中，请勿重复点击");
            return;
        }
        String smsCode = mMobileCodeEditText.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            showMessage("短信验证码不能为空");
            return;
        }
        // A code that fails ValidateUtils.isNonChinese is rejected before any request is made.
        if (!ValidateUtils.isNonChinese(smsCode)) {
            showMessage("请输入正确的短信验证码");
            return;
        }
        this.isPaying = true;

        startWait();
        Map<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        // The business center is left out of the request when the Intent gave none.
        if (!TextUtils.isEmpty(mBusinessCenter))
            param.put("businessCenter", mBusinessCenter);
        param.put("type", orderType);
        param.put("code", smsCode);
        // Asynchronous; the outcome arrives as a BasketGDpayEvent or a NetWorkErrorEvent.
        BasketApiClient.getInstance().payGuodun(param);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // Clears the wait indicator and the pay lock so payment can be retried.
        endWait();
        isPaying = false;
    }

    //获取验证码回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMSCodeEvent(PayCodeEvent event) {
        // A resCode of 1 is treated as sent; otherwise the server's resDesc is shown.
        if (event.getResult().getResCode() == 1) {
            showMessage("验证码已经发送，请注意查收短信");
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }


    //支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketGDpayEvent event) {
        endWait();
        if (event.getResult() != null && event.getResult().getResCode() == 1) {
            //支付成功，延迟3秒后关闭页面并通知
            showMessage("支付成功");
            // The wait indicator is shown again to block the page during the 3000 ms delay.
            startWait();

            mPayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    endWait();
                    // finish() runs before the success event is posted, the reverse of the
                    // full-screen page; onDestroy removes this Runnable if the page is destroyed
                    // first.
                    finish();
                    EventBus.getDefault().post(new PaySuccessEvent(PayWay.GUODUNPAY));
                }
            }, 3000);

        } else if (event.getResult() == null) {
            // A null result takes its message from event.getError(); both failure branches post
            // code -6.
            EventBus.getDefault().post(new PayFailEvent(-6,PayWay.GUODUNPAY,event.getError()));
        } else {
            EventBus.getDefault().post(new PayFailEvent(-6,PayWay.GUODUNPAY, event.getResult().getResDesc()));
        }
        // Reached on all three branches, including success.
        this.isPaying = false;
    }


    @Override
    public void onDestroy() {
        // Unregistering first keeps events from arriving during teardown.
        EventBus.getDefault().unregister(this);
        if (null != mPayHandler)
            mPayHandler.removeCallbacksAndMessages(null);
        if (null != mTimer)
            mTimer.cancel();
        super.onDestroy();
    }


    //余额数据回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        // All three labels are filled even though only one panel is visible; otherwise resDesc is
        // shown.
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            String firstBuy = event.getResult().getData().getFirstBuy();
            try {
                // A null or non-numeric value makes parseDouble throw, and the catch shows the raw
                // text or "0.00" when the value is empty.
                mTvFirstbuyAmount.setText("当前店长采购积分：¥" + CommonUtils.formatMoney(Double.parseDouble(firstBuy)));
            } catch (Exception e) {
                mTvFirstbuyAmount.setText("当前店长采购积分：¥" + (TextUtils.isEmpty(firstBuy) ? "0.00" : firstBuy));
            }

            String gold = event.getResult().getData().goldPayExcludeTax;
            try {
                mTvRewardAmount.setText("当前奖金积分：¥" + CommonUtils.formatMoney(Double.parseDouble(gold)));
            } catch (Exception e) {
                mTvRewardAmount.setText("当前奖金积分：¥" + (TextUtils.isEmpty(gold) ? "0.00" : gold));
            }

            String shopOwner = event.getResult().getData().getShopowner();
            try {
                mTvShopOwnerAmount.setText("当前网店收益积分：¥" + CommonUtils.formatMoney(Double.parseDouble(shopOwner)));
            } catch (Exception e) {
                mTvShopOwnerAmount.setText("当前网店收益积分：¥" + (TextUtils.isEmpty(shopOwner) ? "0.00" : shopOwner));
            }

        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //积分订单需要请求余额
        if (isFirstBuyOrder() || isRewardOrder() || isShopOwnerOrder())
            ApiUtils.getInstance().requestMoneyBalance();
    }

    //店长采购订单
    private boolean isFirstBuyOrder() {
        // TextUtils.equals accepts null, so a missing orderType matches none of the three types.
        return TextUtils.equals("10", orderType);
    }

    //奖金订单
    private boolean isRewardOrder() {
        return TextUtils.equals("11", orderType);
    }

    //网店订单
    private boolean isShopOwnerOrder() {
        return TextUtils.equals("12", orderType);
    }


    /**
     * 弹出关闭对话框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointClosedEvent event) {
        // The dialog is shown only while mIsActivityResumed is true; an event that arrives in the
        // background is dropped.
        if (mIsActivityResumed)
            StoreClosedDialog.showStoreClosedDialog(this);
    }
}
