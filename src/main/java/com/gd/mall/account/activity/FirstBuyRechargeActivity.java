/*
 * Recharge screen for a first purchase: it validates the entered amount and asks the server,
 * through ApiUtils, for a signed Alipay order. The signed order arrives as an AliPaySignEvent on
 * the main thread. alipay then runs the Alipay SDK's PayTask on a new thread and posts the result
 * map to mHandler. mHandler turns the resultStatus into a message and finishes the activity on
 * success. The EventBus registration in ContentView is released in onDestroy.
 */
package com.gd.mall.account.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.event.AliPaySignEvent;
import com.gd.mall.pay.bean.PayResult;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ValidateUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于首次购买充值界面
 */


public class FirstBuyRechargeActivity extends TitleBarBasicActivity {

    private EditText mEditText;
    private Button mBtn;

    @Override
    public View ContentView() {
        View rootView = View.inflate(this, R.layout.activity_firstbuy_recharge_layout, null);
        setTitle("充值");
        EventBus.getDefault().register(this);
        mEditText = (EditText) rootView.findViewById(R.id.edit_money);
        mBtn = (Button) rootView.findViewById(R.id.btn_recharge);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validInputAndSelectPay();
            }
        });
        return rootView;
    }

    /**
     * 验证输入信息，并进行支付动作
     */
    private void validInputAndSelectPay() {
        String moneyStr = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            showMessage("充值金额不能为空");
            return;
        }
        // Length is checked on the raw string before parsing, and a decimal point counts too:
        // "1000.50" (7 characters) passes, "12345678" is rejected.
        if (moneyStr.length() > 7) {
            showMessage("单次充值金额不能大于7位数");
            return;
        }

        if (!ValidateUtils.isNumber(moneyStr)) {
            showMessage("请输入正确金额");
            return;
        }

        // Parsing follows ValidateUtils.isNumber. Zero and negative values are rejected after
        // parsing.
        double money = Double.parseDouble(moneyStr);
        if (money <= 0) {
            showMessage("请输入正确金额,金额应大于0");
            return;
        }

        //验证完毕进行充值动作
        ApiUtils.getInstance().requestFirstbuyRecharge(money, "10");
    }

    /**
     * 支付宝签名回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPaySignEvent event) {
        // A missing event or result is reported as a signing failure and no payment starts.
        if (event == null || event.getResult() == null) {
            showMessage("服务器数据加签失败");
            return;
        }
        if (event.getResult().getResCode() == 1) {
            alipay(event.getResult().getData());
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * The 'what' tag put on the payment-result message. handleMessage does not inspect it.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the default Handler constructor, so it runs on the looper of the thread that
     * builds the activity, where the toasts and finish run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by payV2 in alipay. The cast is unchecked.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultInfo, "9000")) {

                // Only "9000" counts as success. "6001" and "6002" get specific messages, and any
                // other status a generic failure.
                showMessage("支付成功");
                finish();
            } else {

                if (TextUtils.equals(resultInfo, "6001")) {
                    showMessage("用户取消支付");
                } else if (TextUtils.equals(resultInfo, "6002")) {
                    showMessage("支付失败,网络连接失败");
                } else {
                    // 其他值判断为支付失败
                    showMessage("支付失败");
                }
            }
        }
    };

    /**
     * 支付宝支付流程的方法
     *
     * @param orderInfo 服务端签名后的订单信息
     */
    public void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The PayTask call runs on the worker thread started below. Its result is handed
                // back through mHandler rather than used here.
                PayTask alipay = new PayTask(FirstBuyRechargeActivity.this);//获取支付
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 子线程异步调用支付宝
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in ContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
