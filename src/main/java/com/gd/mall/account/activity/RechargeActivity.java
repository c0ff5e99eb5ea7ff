/*
 * Lets the user enter a recharge amount and pay it through Alipay or WeChat Pay. Intent extras
 * decide which payment radio buttons are visible. The recharge button validates the amount and
 * asks ApiUtils for a server-signed order for the checked method. The signed result comes back as
 * an EventBus event on the main thread, and is then handed either to the Alipay SDK on a worker
 * thread or to a WeChat PayReq. The Alipay outcome returns through mHandler, while WeChat
 * completion arrives as a WeiXinPaySuccessEvent; either success closes the activity. EventBus
 * registration is made in ContentView and undone in onDestroy.
 */
package com.gd.mall.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.WeiXinPaySignResultBody;
import com.gd.mall.event.AliPaySignEvent;
import com.gd.mall.event.WeiXinPaySignEvent;
import com.gd.mall.event.WeiXinPaySuccessEvent;
import com.gd.mall.pay.bean.PayResult;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ValidateUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends TitleBarBasicActivity {

    private EditText mEditText;
    private Button mBtn;
    private RadioButton rbtnAlipay;
    private RadioButton rbtnWeixin;

    /**
     * Which payment methods this screen offers. They are read once from the launching intent and
     * default to false, so with no extras both radio buttons end up hidden.
     */
    private boolean isAliShow = false;
    private boolean isWXShow = false;
    /**
     * Message what-code that tags the Alipay result sent from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Builds the content view, registers with EventBus, reads the method flags from the intent and
     * wires the recharge button. Registering here comes before any sign request the button can
     * trigger, so the reply is not missed.
     */
    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.recharge_activity_layout, null);

        setTitle("充值");
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The two extras are read under the keys exactly as spelled here, so callers must use
            // the same spelling, including case.
            isAliShow = intent.getBooleanExtra("isAliShow", false);
            isWXShow = intent.getBooleanExtra("isWXshow", false);
        }

        mEditText = (EditText) view.findViewById(R.id.edit_money);
        mBtn = (Button) view.findViewById(R.id.btn_recharge);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validInputAndSelectPay();
            }
        });

        rbtnAlipay = (RadioButton) view.findViewById(R.id.pay_alipay);
        rbtnWeixin = (RadioButton) view.findViewById(R.id.pay_weixin);
        // Must run after both the flags are read and the radio buttons are looked up, because it
        // reads both.
        initPayView();

        return view;
    }

    /**
     * Shows only the enabled methods. Alipay is also pre-checked when shown, so with both enabled
     * Alipay is the default. With WeChat alone, nothing is checked until the user taps it.
     */
    private void initPayView() {
        if (isAliShow) {
            rbtnAlipay.setVisibility(View.VISIBLE);
            rbtnAlipay.setChecked(true);
        } else {
            rbtnAlipay.setVisibility(View.GONE);
        }

        if (isWXShow) {
            rbtnWeixin.setVisibility(View.VISIBLE);
        } else {
            rbtnWeixin.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order: empty, more than 7 characters, rejected by ValidateUtils.isNumber, then
     * not above zero. Only input passing all of them reaches a sign request. Example: "100" has 3
     * characters; if isNumber accepts it, it parses to 100.0 > 0 and the checked method's sign
     * request is sent with 100.0. The 7-character cap counts every character, including a decimal
     * point, so "1234567" passes and "12345678" does not.
     */
    private void validInputAndSelectPay() {
        String payMoneyStr = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(payMoneyStr)) {
            showMessage("充值金额不能为空");
        } else if (payMoneyStr.length() > 7) {
            showMessage("单次充值金额不能大于7位数");
        } else if (ValidateUtils.isNumber(payMoneyStr)) {
            double pay = Double.parseDouble(payMoneyStr);
            if (pay > 0) {
                if (rbtnAlipay.isChecked()) {
                    ApiUtils.getInstance().requestAliPaySign(pay);
                } else if (rbtnWeixin.isChecked()) {
                    ApiUtils.getInstance().requestWeiXinSign(pay);
                } else {
                    showMessage("请选择支付方式");
                }
            } else {
                showMessage("请输入正确金额,金额应大于0");
            }
        } else {
            showMessage("请输入正确金额");
        }
    }

    /**
     * Receives the server-signed Alipay order string. A null event or result shows a generic
     * failure. resCode 1 passes the data string straight to alipay(), and any other code shows the
     * server's resDesc.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPaySignEvent event) {
        if (event == null || event.getResult() == null) {
            showMessage("服务器数据加签失败");
            return;
        }
        if (event.getResult().getResCode() == 1) {
            String orderInfoSign = event.getResult().getData();
            alipay(orderInfoSign);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * WeChat counterpart of the handler above. Its data is a WeiXinPaySignResultBody, and a null
     * body is handled inside weixinPay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeiXinPaySignEvent event) {
        if (event == null || event.getResult() == null) {
            showMessage("微信数据加签失败");
            return;
        }
        if (event.getResult().getResCode() == 1) {
            WeiXinPaySignResultBody resultBody = event.getResult().getData();
            weixinPay(resultBody);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * Closes the screen whenever a WeiXinPaySuccessEvent is posted while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeiXinPaySuccessEvent event) {
        finish();
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result
     * map is wrapped in a Message tagged SDK_PAY_FLAG and sent to mHandler, which handles it on
     * the main thread where UI calls are allowed.
     */
    public void alipay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread
     * building the activity, the main thread. Only status "9000" finishes the activity. "6001",
     * "6002" and any other status only show their message, leaving the user on the screen to try
     * again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    PayResult result = new PayResult(payResult);
                    String resultStatus = result.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMessage("支付成功");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showMessage("用户取消支付");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        showMessage("支付失败,网络连接失败");
                    } else {
                        showMessage("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a WeChat PayReq and sends it through the SDK. Every field except the fixed
     * packageValue comes from the server response, and the app is registered with the response's
     * appid right before sending.
     */
    private void weixinPay(WeiXinPaySignResultBody resultBody) {
        if (resultBody != null) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
            msgApi.registerApp(resultBody.getAppid());
            PayReq request = new PayReq();
            request.appId = resultBody.getAppid();
            request.partnerId = resultBody.getPartnerid();
            request.prepayId = resultBody.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = resultBody.getNoncestr();
            request.timeStamp = resultBody.getTimestamp();
            request.sign = resultBody.getPaySign();
            msgApi.sendReq(request);
        } else {
            showMessage("获取微信订单信息失败");
        }
    }

    /**
     * Alternative chooser: a dialog lists only the enabled methods, Alipay before WeChat, and maps
     * the tapped index back to a sign request. With both enabled, index 0 is Alipay and 1 is
     * WeChat. With one enabled, any tap requests that method. With neither, a message is shown and
     * no dialog opens.
     */
    private void paySelectDialog(final double amount) {
        String[] items = null;
        if (isAliShow && isWXShow) {
            items = new String[]{"支付宝", "微信"};
        }
        if (isAliShow && !isWXShow) {
            items = new String[]{"支付宝"};
        }
        if (!isAliShow && isWXShow) {
            items = new String[]{"微信"};
        }
        if (items == null) {
            showMessage("无法获取支付方式");
            return;
        }

        // Copied into finals so the anonymous listener can read them; they hold the values at
        // dialog creation.
        final boolean aliShow = isAliShow;
        final boolean wxShow = isWXShow;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择支付方式");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                dialog.dismiss();
                if (aliShow && wxShow) {
                    if (which == 0) {
                        ApiUtils.getInstance().requestAliPaySign(amount);
                    } else if (which == 1) {
                        ApiUtils.getInstance().requestWeiXinSign(amount);
                    }
                } else if (aliShow && !wxShow) {
                    ApiUtils.getInstance().requestAliPaySign(amount);
                } else if (!aliShow && wxShow) {
                    ApiUtils.getInstance().requestWeiXinSign(amount);
                }


            }
        });
        // The cancel label sits in the positive-button slot and only dismisses the dialog.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Pairs with the registration in ContentView. Without it, EventBus would keep a reference to
     * the destroyed activity and keep delivering events to it.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
