/*
 * Runs a checkout screen that confirms an order list with an SMS code. Tapping pay first asks the
 * server for the order's status through ApiUtils.checkOrderPay, and only a CheckOrderPayEvent with
 * result code 1 leads to pay(). pay() validates the code and hands a PayRequest to PayManager.
 * Every result comes back as an EventBus event on the main thread, so the activity registers while
 * it builds its view and unregisters in onDestroy. For order types 10, 11 and 12 it also shows one
 * balance panel and requests balances on each resume.
 */
package com.gd.mall.pay.activity;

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
import com.gd.mall.account.activity.OrderActivity;
import com.gd.mall.basic.TitleBarBasicActivity;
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

public class ConfirmPayActivity extends TitleBarBasicActivity implements View.OnClickListener {
    private static final String TAG = "ConfirmPayActivity";

    private EditText mMobileCodeEditText;
    private EditText mCenterEditText;
    private Button mPayBtn;
    private Button mGetCodeBtn;
    private Button mBtnEditCenter;

    /**
     * A new timer is created for each code request; the field is kept so onDestroy can cancel the
     * countdown that is running.
     */
    private CountDownTimer mTimer;
    /**
     * The empty default is overwritten by the "orderlist" extra, which is null when that extra is
     * absent.
     */
    private String orderList = "";
    /**
     * Compared with "10", "11" and "12" to choose which balance panel is shown and whether
     * balances are requested.
     */
    private String orderType;
    /**
     * Runs the delayed navigation after a successful payment; onDestroy removes its pending
     * callbacks.
     */
    private Handler mPayHandler;
    /**
     * True from a submitted payment until an OrderPayEvent or NetWorkErrorEvent arrives; pay()
     * refuses to submit while it is set.
     */
    private boolean isPaying = false;
    private TextView mTvFirstbuyAmount;
    private TextView mTvRewardAmount;
    private TextView mTvShopOwnerAmount;
    /**
     * Only prefills the center field; pay() sends whatever the field holds at submit time.
     */
    private String mBusinessCenter;
    /**
     * Picks the reward balance source: getGold when true, goldPayExcludeTax otherwise.
     */
    private boolean mIsSelf;

    @Override
    public View ContentView() {
        // Registers before any request is started here, so that result events reach this screen;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        mPayHandler = new Handler();
        View view = View.inflate(mContext, R.layout.confirm_pay_activity_layout, null);
        setTitle("支付");

        Intent intent = getIntent();
        // Without an intent it shows a message and finishes, but the view is still built and
        // returned.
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

        mMobileCodeEditText = (EditText) view.findViewById(R.id.et_confirm_code);
        // Caps the SMS code at six characters.
        mMobileCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        mCenterEditText = (EditText)view.findViewById(R.id.et_center);
        mGetCodeBtn = (Button) view.findViewById(R.id.bt_getCode);
        mGetCodeBtn.setOnClickListener(this);
        mBtnEditCenter = (Button)view.findViewById(R.id.btn_edit_center);
        mBtnEditCenter.setOnClickListener(this);

        mPayBtn = (Button) view.findViewById(R.id.bt_pay);
        mPayBtn.setOnClickListener(this);

        mTvFirstbuyAmount = (TextView) view.findViewById(R.id.tv_first_score);
        mTvRewardAmount = (TextView) view.findViewById(R.id.tv_reward_score);
        mTvShopOwnerAmount = (TextView) view.findViewById(R.id.tv_shopowner_score);

        // At most one panel becomes visible, chosen by order type, and only the first-buy panel
        // wires its recharge button.
        if (isFirstBuyOrder()) {
            view.findViewById(R.id.ll_firstbuy_recharge).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_firstbuy_recharge).setOnClickListener(this);
        } else if (isRewardOrder()) {
            view.findViewById(R.id.ll_reward).setVisibility(View.VISIBLE);
        } else if (isShopOwnerOrder()) {
            view.findViewById(R.id.ll_shopowner).setVisibility(View.VISIBLE);
        }

        // A null or empty center extra leaves the field as the layout defines it.
        if(!TextUtils.isEmpty(mBusinessCenter)){
            mCenterEditText.setText(mBusinessCenter);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Drops the tap whenever CommonUtils.isFastClick reports true.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_getCode:
                getMobilePayCode();
                break;
            case R.id.btn_edit_center:
                // Empties the center field and focuses it so a different center can be typed
                // before paying.
                mCenterEditText.setText(null);
                mCenterEditText.requestFocus();
                break;
            case R.id.bt_pay:
                // Pay does not submit directly: it checks order status with business type 3, and
                // onCheckOrderEvent calls pay() when that check returns code 1.
                checkOrderStatus(3);
                break;
            case R.id.btn_firstbuy_recharge:
                startActivityNoParam(FirstBuyRechargeActivity.class);
                break;
        }
    }

    private void getMobilePayCode() {
        // Counts 60 s in one-second ticks and shows the whole seconds left, e.g. 42500 ms
        // remaining shows "42", then re-enables the button.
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

        // The button stays disabled for the whole countdown, so a second request cannot start
        // while the timer runs; the send result arrives as a PayCodeEvent.
        mGetCodeBtn.setEnabled(false);
        mTimer.start();

        ApiUtils.getInstance().requestPayCode();
    }

    private void pay() {
        if (isPaying) {
            showMessage("订单处理中，请勿重复点击");
            return;
        }
        // Read from the editable field, so a field the user cleared sends an empty string.
        String businessCenter = mCenterEditText.getText().toString();
        String code = mMobileCodeEditText.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showMessage("短信验证码不能为空");
            return;
        }

        // The code is rejected whenever ValidateUtils.isNonChinese returns false.
        if (!ValidateUtils.isNonChinese(code)) {
            showMessage("请输入正确的短信验证码");
            return;
        }

        // Set before the request goes out, so a repeated submit is refused until a result event
        // clears the flag.
        isPaying = true;
        startWait();

        PayManager.getInstance().payWithGuodun(new PayRequest(orderList, businessCenter, code, orderType));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent networkerror) {
        endWait();
        isPaying = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMSCodeEvent(PayCodeEvent event) {
        // Code 1 means the SMS was sent; any other code shows the server's description.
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
                    EventBus.getDefault().post(new PaySuccessEvent(PayWay.GUODUNPAY));
                    startActivity(intent);
                    GlobalState.clear();
                    finish();
                }
            }, 3000);

        } else if (orderPayRE.getResult() == null) {
            EventBus.getDefault().post(new PayFailEvent(-6, PayWay.GUODUNPAY, orderPayRE.getError()));
        } else {
            EventBus.getDefault().post(new PayFailEvent(-6, PayWay.GUODUNPAY, orderPayRE.getResult().getResDesc()));
        }

        // Cleared on every outcome, success included, so isPaying never stays set once a result
        // has arrived.
        isPaying = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops the pending 3000 ms navigation so it cannot run after the activity is destroyed.
        if (mPayHandler != null) mPayHandler.removeCallbacksAndMessages(null);
        // Stops the countdown so it no longer writes to the code button.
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
            // A code other than 1, or a null data object, shows the server's description.
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the three types with a balance panel request balances, so returning from the
        // recharge screen brings fresh values.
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
        // This wait indicator is closed by endWait in onCheckOrderEvent.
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
}
