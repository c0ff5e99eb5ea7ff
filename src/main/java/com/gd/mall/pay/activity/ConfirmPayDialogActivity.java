/*
 * Presents the same SMS-code payment confirmation as a dialog-styled activity laid out from
 * activity_dialog_confirm_pay. A pay tap checks order status first, and a CheckOrderPayEvent with
 * code 1 calls pay(), which builds a PayRequest for PayManager. Results return as main-thread
 * EventBus events, registered in initAllMembersView and unregistered in onDestroy. Here the
 * business center comes only from the intent, the amount text comes from the "money" extra, and a
 * close icon finishes the screen.
 */
package com.gd.mall.pay.activity;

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
import com.gd.mall.account.activity.OrderActivity;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.CheckOrderPayEvent;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.OrderPayEvent;
import com.gd.mall.event.PayCodeEvent;
import com.gd.mall.pay.payutil.PayFailEvent;
import com.gd.mall.pay.payutil.PayManager;
import com.gd.mall.pay.payutil.PayRequest;
import com.gd.mall.pay.payutil.PaySuccessEvent;
import com.gd.mall.pay.payutil.PayWay;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.GlobalState;
import com.gd.mall.utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmPayDialogActivity extends BasicActivity implements View.OnClickListener {
    private static final String TAG = "ConfirmPayActivity";

    private EditText mMobileCodeEditText;
    private Button mPayBtn;
    private TextView mGetCodeBtn;

    /**
     * Replaced on each code request; kept so onDestroy can cancel the live countdown.
     */
    private CountDownTimer mTimer;
    /**
     * Overwritten by the "orderlist" extra, which is null when absent.
     */
    private String orderList = "";
    /**
     * Matched against "10", "11" and "12" to pick a balance panel and decide whether balances are
     * requested.
     */
    private String orderType;
    /**
     * Holds the delayed post-success runnable; onDestroy clears it.
     */
    private Handler mPayHandler;
    /**
     * Blocks another pay() call from submission until a payment result or network error resets it.
     */
    private boolean isPaying = false;
    private TextView mTvFirstbuyAmount;
    private TextView mTvRewardAmount;
    private TextView mTvShopOwnerAmount;
    /**
     * Sent unchanged in the PayRequest; this screen has no field to edit it.
     */
    private String mBusinessCenter;
    /**
     * When true the reward line uses getGold, otherwise goldPayExcludeTax.
     */
    private boolean mIsSelf;
    private TextView mPayMoneyTv;

    @Override
    public void initAllMembersView(Bundle bundle) {
        // Registers before any request starts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mPayHandler = new Handler();


        Intent intent = getIntent();
        // A missing intent shows a message and finishes.
        if (intent == null) {
            showMessage("无法获取订单编号");
            finish();
        } else {
            orderList = intent.getStringExtra("orderlist");
            orderType = intent.getStringExtra("orderType");
            mBusinessCenter = intent.getStringExtra("businessCenter");
            mIsSelf = intent.getBooleanExtra("isSelf",false);
        }

        isPaying = false;

        mMobileCodeEditText = (EditText) findViewById(R.id.et_confirm_code);
        // Limits the SMS code to six characters.
        mMobileCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        mGetCodeBtn = (TextView) findViewById(R.id.bt_getCode);
        mGetCodeBtn.setOnClickListener(this);

        mPayBtn = (Button) findViewById(R.id.bt_pay);
        mPayBtn.setOnClickListener(this);

        mTvFirstbuyAmount = (TextView) findViewById(R.id.tv_first_score);
        mTvRewardAmount = (TextView) findViewById(R.id.tv_reward_score);
        mTvShopOwnerAmount = (TextView) findViewById(R.id.tv_shopowner_score);
        mPayMoneyTv = (TextView) findViewById(R.id.tv_pay_money);
        // Shows the "money" extra as the amount to pay.
        mPayMoneyTv.setText(intent.getStringExtra("money"));

        findViewById(R.id.iv_close).setOnClickListener(this);

        // Only one of the three panels is shown, based on order type; the first-buy panel also
        // gets a recharge button.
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
        // Ignores the tap when CommonUtils.isFastClick returns true.
        if (CommonUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.bt_getCode:
                getMobilePayCode();
                break;
            case R.id.bt_pay:
                // Starts the status check with business type 3; payment proceeds from
                // onCheckOrderEvent.
                checkOrderStatus(3);
                break;
            case R.id.btn_firstbuy_recharge:
                startActivityNoParam(FirstBuyRechargeActivity.class);
                break;
            case R.id.iv_close:
                // The close icon finishes without any payment request.
                finish();
                break;
        }
    }

    private void getMobilePayCode() {
        // Runs 60 s at one-second ticks, showing whole seconds left, e.g. 15800 ms becomes "15",
        // and restores the button text at the end.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeBtn.setText((millisUntilFinished / 1000) + "");
            }

            @Override
            public void onFinish() {
                mGetCodeBtn.setEnabled(true);
                mGetCodeBtn.setText("获取短信验证码");
            }
        };

        // Disabled until the timer finishes, so only one code request can be in flight from this
        // button; the reply is a PayCodeEvent.
        mGetCodeBtn.setEnabled(false);
        mTimer.start();

        ApiUtils.getInstance().requestPayCode();
    }

    private void pay() {
        if (isPaying) {
            showMessage("订单处理中，请勿重复点击");
            return;
        }

        // Only the code is read from the screen; the center comes from the intent.
        String code = mMobileCodeEditText.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showMessage("短信验证码不能为空");
            return;
        }

        // A code fails validation whenever ValidateUtils.isNonChinese returns false.
        if (!ValidateUtils.isNonChinese(code)) {
            showMessage("请输入正确的短信验证码");
            return;
        }

        // Set before submitting so repeat submits are refused until a result event arrives.
        isPaying = true;
        startWait();

        PayManager.getInstance().payWithGuodun(new PayRequest(orderList, mBusinessCenter, code, orderType));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent networkerror) {
        endWait();
        isPaying = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMSCodeEvent(PayCodeEvent event) {
        // Result code 1 confirms the SMS was sent; anything else shows the description.
        if (event.getResult().getResCode() == 1) {
            showMessage("验证码已经发送，请注意查收短信");
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderPayEvent orderPayRE) {
        endWait();
        if (orderPayRE.getResult() != null && orderPayRE.getResult().getResCode() == 1) {

            showMessage("支付成功");
            startWait();
            mPayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    endWait();
                    Intent intent = new Intent(mContext, OrderActivity.class);
                    intent.putExtra("order_type", 2);
                    startActivity(intent);
                    GlobalState.clear();
                    finish();
                    EventBus.getDefault().post(new PaySuccessEvent(PayWay.GUODUNPAY));
                }
            }, 3000);

        } else if (orderPayRE.getResult() == null) {
            EventBus.getDefault().post(new PayFailEvent(-6, PayWay.GUODUNPAY, orderPayRE.getError()));
        } else {
            EventBus.getDefault().post(new PayFailEvent(-6, PayWay.GUODUNPAY, orderPayRE.getResult().getResDesc()));
        }

        // Reset after every outcome, success included.
        isPaying = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes the pending delayed navigation so it never runs after destruction.
        if (mPayHandler != null) mPayHandler.removeCallbacksAndMessages(null);
        // Cancels the countdown so onTick stops updating the view.
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        if (event.getResult().getResCode() == 1 && event
                .getResult().getData() != null) {
            String firstbuyM = event.getResult().getData().getFirstBuy();
            try {
                mTvFirstbuyAmount.setText("当前店长采购积分：¥" + CommonUtils
                        .formatMoney(Double.parseDouble(firstbuyM)));
            } catch (Exception e) {
                mTvFirstbuyAmount.setText("当前店长采购积分：¥" + (TextUtils.isEmpty
                        (firstbuyM) ? "0.00" : firstbuyM));
            }

            String goldpay;
            if (mIsSelf) {
                goldpay = event.getResult().getData().getGold();
            } else {
                goldpay = event.getResult().getData().goldPayExcludeTax;
            }
            try {
                mTvRewardAmount.setText("当前奖金积分：¥" + CommonUtils.formatMoney(Double.parseDouble(goldpay)));
            } catch (Exception e) {
                mTvRewardAmount.setText("当前奖金积分：¥" + (TextUtils.isEmpty(goldpay) ? "0.00" : goldpay));
            }

            String shopownerM = event.getResult().getData().getShopowner();
            try {
                mTvShopOwnerAmount.setText("当前网店收益积分：¥" + CommonUtils.formatMoney(Double.parseDouble(shopownerM)));
            } catch (Exception e) {
                mTvShopOwnerAmount.setText("当前网店收益积分：¥" + (TextUtils.isEmpty(shopownerM) ? "0.00" : shopownerM));
            }

        } else {
            // Shows resDesc whenever the code is not 1 or data is null.
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balances are requested only for the panel-bearing types, so coming back from the
        // recharge screen requests them again.
        if (isFirstBuyOrder() || isRewardOrder() || isShopOwnerOrder()) {
            ApiUtils.getInstance().requestMoneyBalance();
        }
    }

    private boolean isFirstBuyOrder() {
        return TextUtils.equals("10", orderType);
    }

    private boolean isRewardOrder() {
        return TextUtils.equals("11", orderType);
    }

    private boolean isShopOwnerOrder() {
        return TextUtils.equals("12", orderType);
    }

    private void checkOrderStatus(int busiType) {
        // Shows the wait indicator until onCheckOrderEvent calls endWait.
        startWait();
        ApiUtils.getInstance().checkOrderPay(orderList, busiType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOrderEvent(CheckOrderPayEvent event) {
        endWait();
        if (event.result == null) {
            showMessage("检查支付订单状态失败");
            return;
        }

        BaseResultNew result = event.result;
        if (result.getResCode() != 1) {
            showMessage(result.resDesc);
        } else {
            pay();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dialog_confirm_pay;
    }
}
