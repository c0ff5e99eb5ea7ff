/*
 * Runs a full-screen payment page for one order. It reads the order number, order type and
 * business center from the launching Intent, shows the balance panel that matches the order type,
 * and lets the user request an SMS code and submit the payment. Requests go out through ApiUtils
 * and BasketApiClient, and each reply comes back as an EventBus event handled on the main thread.
 * The isPaying flag is set in pay() and cleared by the pay-result or network-error handler. The
 * EventBus registration made in ContentView is undone in onDestroy, which also drops the delayed
 * finish and stops the countdown.
 */
package com.gd.mall.basket.order.activity;

import android.content.Intent;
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
import com.gd.mall.basic.TitleBarBasicActivity;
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
 * 支付页面
 */
public class BasketGDPayActivity extends TitleBarBasicActivity implements
        View.OnClickListener {

    private static final String TAG = "ConfirmPayActivity";
    /**
     * 订单支付
     */
    private Button mPayBtn;
    /**
     * 获取短信验证码
     */
    private Button mGetCodeBtn;
    /**
     * 短信验证码
     */
    private EditText mMobileCodeEditText;
    /**
     * 业务中心
     */
    private EditText mCenterEditText;
    /**
     * 业务中心可编辑
     */
    private Button mBtnEditCenter;
    /**
     * getCode计时器
     */
    private CountDownTimer mTimer;
    /**
     * Taken from the "orderNo" extra and sent unchanged as the "orderNo" request parameter; it is
     * null if the extra is absent.
     */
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
     * Only used to prefill mCenterEditText; pay() reads the edit text, so whatever the user types
     * there is what gets sent.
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
    public View ContentView() {
        // Every @Subscribe handler below depends on this registration; onDestroy removes it.
        EventBus.getDefault().register(this);
        mPayHandler = new Handler();

        View view = View.inflate(mContext, R.layout.confirm_pay_activity_layout, null);
        setTitle("支付");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));

        Intent intent = getIntent();
        // finish() does not return from this method, so the views are still bound below; orderNo
        // and orderType stay null, so none of the order-type checks match.
        if (null == intent) {
            showMessage("无法获取订单编号");
            finish();
        } else {
            orderNo = intent.getStringExtra("orderNo");
            orderType = intent.getStringExtra("orderType");
            mBusinessCenter = intent.getStringExtra("businessCenter");
        }

        this.isPaying = false;

        mMobileCodeEditText = (EditText) view.findViewById(R.id.et_confirm_code);
        // Caps the SMS code at six characters; pay() does not check the length again.
        mMobileCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mCenterEditText = (EditText) view.findViewById(R.id.et_center);
        mGetCodeBtn = (Button) view.findViewById(R.id.bt_getCode);
        mGetCodeBtn.setOnClickListener(this);
        mBtnEditCenter = (Button) view.findViewById(R.id.btn_edit_center);
        mBtnEditCenter.setOnClickListener(this);
        mPayBtn = (Button) view.findViewById(R.id.bt_pay);
        mPayBtn.setOnClickListener(this);

        mTvFirstbuyAmount = (TextView) view.findViewById(R.id.tv_first_score);
        mTvRewardAmount = (TextView) view.findViewById(R.id.tv_reward_score);
        mTvShopOwnerAmount = (TextView) view.findViewById(R.id.tv_shopowner_score);

        //按订单类型显示对应积分
        if (isFirstBuyOrder()) {
            view.findViewById(R.id.ll_firstbuy_recharge).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_firstbuy_recharge).setOnClickListener(this);
        } else if (isRewardOrder()) {
            view.findViewById(R.id.ll_reward).setVisibility(View.VISIBLE);
        } else if (isShopOwnerOrder()) {
            view.findViewById(R.id.ll_shopowner).setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mBusinessCenter)) {
            mCenterEditText.setText(mBusinessCenter);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps on every button; pay() also has its own isPaying guard.
        if (CommonUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.bt_getCode:
                // 获取验证码
                getMobilePayCode();
                break;
            case R.id.btn_edit_center:
                // 编辑业务中心
                mCenterEditText.setText(null);
                mCenterEditText.requestFocus();
                break;
            case R.id.bt_pay:
                // 确认支付
                pay();
                break;
            case R.id.btn_firstbuy_recharge:
                // 店长采购积分充值
                startActivityNoParam(FirstBuyRechargeActivity.class);
                break;
            default:
                break;

        }
    }


    //发送手机验证码
    private void getMobilePayCode() {
        // Counts down 60 s in 1 s ticks, and the label shows whole seconds by integer division,
        // e.g. 42500 ms shows "42"; only onFinish re-enables the button.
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
        // The button is disabled before the request so it cannot start a second timer; a failed
        // send, reported in onSMSCodeEvent, does not stop the countdown.
        mGetCodeBtn.setEnabled(false);
        mTimer.start();
        ApiUtils.getInstance().requestPayCode();
    }


    //支付
    private void pay() {
        // The lock is set only after both checks pass, so a rejected code leaves the user free to
        // retry.
        if (isPaying) {
            showMessage("订单处理中，请勿重复点击");
            return;
        }
        String businessCenter = mCenterEditText.getText().toString();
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

        // The wait indicator stays up until onEvent(BasketGDpayEvent) or onNetWorkErrorEvent calls
        // endWait.
        startWait();
        Map<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        if (!TextUtils.isEmpty(businessCenter))
            param.put("businessCenter", businessCenter);
        param.put("type", orderType);
        param.put("code", smsCode);
        // Asynchronous; the outcome arrives as a BasketGDpayEvent or a NetWorkErrorEvent.
        BasketApiClient.getInstance().payGuodun(param);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // Clears both the wait indicator and the pay lock so the user can submit again.
        endWait();
        isPaying = false;
    }

    //获取验证码回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMSCodeEvent(PayCodeEvent event) {
        // A resCode of 1 is treated as sent; any other value shows the server's resDesc.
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
            //支付成功，延迟3秒后通知并关闭页面
            showMessage("支付成功");
            // The wait indicator is shown again so the page stays blocked during the 3000 ms delay
            // before it closes.
            startWait();

            // onDestroy removes this Runnable, so if the page is destroyed within 3 s, no
            // PaySuccessEvent is posted from here.
            mPayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    endWait();
                    EventBus.getDefault().post(new PaySuccessEvent(PayWay.GUODUNPAY));
                    finish();
                }
            }, 3000);

        } else if (event.getResult() == null) {
            EventBus.getDefault().post(new PayFailEvent(-6,PayWay.GUODUNPAY,event.getError()));
        } else {
            EventBus.getDefault().post(new PayFailEvent(-6,PayWay.GUODUNPAY, event.getResult().getResDesc()));
        }
        // Reached on all three branches, including success.
        this.isPaying = false;
    }


    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching handlers while the timer and pending
        // callbacks are torn down.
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
        // All three labels are filled, even though only one panel is visible; a non-1 resCode or
        // null data shows resDesc instead.
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            String firstBuy = event.getResult().getData().getFirstBuy();
            // A null or non-numeric value makes parseDouble throw, and the catch shows the raw
            // text or "0.00", e.g. "12.5" is formatted, "abc" shows "¥abc", and null shows
            // "¥0.00".
            try {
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
        // TextUtils.equals accepts null, so a missing orderType gives false here and in the two
        // checks below.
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
        // The dialog is shown only while mIsActivityResumed is true, so a store-closed event that
        // arrives in the background is dropped.
        if (mIsActivityResumed)
            StoreClosedDialog.showStoreClosedDialog(this);
    }
}
