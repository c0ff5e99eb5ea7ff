/*
 * Entry point for starting payments through Alipay, WeChat or the app's own order API. Each pay
 * overload first checks its inputs and, on a bad one, posts a PayFail event with a negative code
 * instead of throwing, so callers subscribe to EventBus for the outcome. Alipay runs on a new
 * thread and posts PaySuccess or PayFail when PayTask returns. WeChat only sends a PayReq and
 * posts nothing on success. The third overload hands the order to ApiUtils.
 */
package com.gd.mall.pay.payutil;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.gd.mall.pay.bean.PayResult;
import com.gd.mall.utils.ApiUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EasyPay {
    private static EasyPay instance;

    private EasyPay() {

    }

    public final static String ORDER_TYPE_GUODUN = "1";
    public final static String ORDER_TYPE_SELF = "4";

    /**
     * Lazy singleton: the unsynchronized check skips locking once created, and the re-check inside
     * the lock stops two threads from each creating one.
     */
    public static EasyPay getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (EasyPay.class) {
            if (instance == null) {
                instance = new EasyPay();
            }
            return instance;
        }
    }

    /**
     * 支付功能：支付宝
     */
    public void pay(final Activity activity, final AliPayData data) {
        // Codes -1 to -3 tell apart the three invalid-input cases before any SDK call.
        if (activity == null) {
            EventBus.getDefault().post(new PayFail(-1, PayWay.ALIPAY, "activity is null"));
            return;
        }

        if (data == null) {
            EventBus.getDefault().post(new PayFail(-2, PayWay.ALIPAY, "data is null"));
            return;
        }

        if (TextUtils.isEmpty(data.getOrderInfo())) {
            EventBus.getDefault().post(new PayFail(-3, PayWay.ALIPAY, "orderInfo is empty"));
            return;
        }

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the user finishes, so it runs on the worker thread
                // started below; the events are therefore posted from that thread, not the main
                // thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(data.getOrderInfo(), true);
                Log.i("msp", result.toString());

                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    EventBus.getDefault().post(new PaySuccess(PayWay.ALIPAY));
                } else {
                    // Only status 6001 gets a message; every other non-success status posts
                    // PayFail(-4) with an empty message.
                    String msg = "";
                    if ("6001".equals(resultStatus)) {
                        msg = "用户取消支付";
                    }

                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    EventBus.getDefault().post(new PayFail(-4, PayWay.ALIPAY, msg));
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 支付功能：微信支付
     */
    public void pay(Context context, WeiXinPayData data) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        // The API object is created before this check, so the null-context case still reaches
        // WXAPIFactory.
        if (context == null) {
            EventBus.getDefault().post(new PayFail(-5, PayWay.WEIXINPAY, "context is null"));
            return;
        }

        if (data == null) {
            EventBus.getDefault().post(new PayFail(-6, PayWay.WEIXINPAY, "data is null"));
            return;
        }

        // appid, partnerid, prepayid and the sign must all be non-empty; they share code -7 and
        // differ only in the message.
        if (TextUtils.isEmpty(data.getAppid())) {
            EventBus.getDefault().post(new PayFail(-7, PayWay.WEIXINPAY, "appid is null"));
            return;
        }

        if (TextUtils.isEmpty(data.getPartnerid())) {
            EventBus.getDefault().post(new PayFail(-7, PayWay.WEIXINPAY, "partnerId is null"));
            return;
        }

        if (TextUtils.isEmpty(data.getPrepayid())) {
            EventBus.getDefault().post(new PayFail(-7, PayWay.WEIXINPAY, "prepayId is null"));
            return;
        }

        if (TextUtils.isEmpty(data.getPaySign())) {
            EventBus.getDefault().post(new PayFail(-7, PayWay.WEIXINPAY, "sign is null"));
            return;
        }

        // Registers the app id from the order data before sending, so the request is tied to that
        // id.
        msgApi.registerApp(data.getAppid());
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // Fixed package value placed in every WeChat pay request, while the nonce and timestamp
        // come straight from the data without checks.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getPaySign();

        msgApi.sendReq(request);

    }

    public void pay(GuoDunPayData data) {

        if (data == null) {
            EventBus.getDefault().post(new PayFail(-6, PayWay.GUODUNPAY, "data is null"));
            return;
        }

        // No event is posted here on success; the outcome depends on what ApiUtils.requestOrderPay
        // reports.
        ApiUtils.getInstance().requestOrderPay(data.getSn(), data.getCenter(), data.getCode(), data.getType());
    }

}
