/*
 * Starts a payment through one of three channels and reports outcomes as events on the default
 * EventBus rather than by return value. Each entry point checks its input and, at the first failed
 * check, posts a PayFailEvent with a negative code and a message, then returns. Only the Alipay
 * path posts a payment result, and it runs the blocking SDK call on a new thread. The WeChat path
 * just sends a PayReq, and the Guodun path hands the order fields to ApiUtils.
 */
package com.gd.mall.pay.payutil;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.gd.mall.pay.bean.PayResult;
import com.gd.mall.utils.ApiUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 统一支付实现
 **/
public class PayManager {
    private static PayManager instance;

    private PayManager() {
    }

    /**
     * The first null check skips locking once the instance exists; the second one, inside the
     * lock, stops a thread that waited on the lock from building another instance.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }

        return instance;
    }

    /**
     * 使用支付宝支付
     *
     * @param activity
     * @param orderInfo 对象包含orderInfo表单
     */
    public void payWithAlipay(final Activity activity, final OrderInfo orderInfo) {
        // Checks run in order and stop at the first failure: a null activity gives code -1, a null
        // wrapper -2 and an empty order string -3, all posted from the caller's thread.
        if (activity == null) {
            EventBus.getDefault().post(new PayFailEvent(-1, PayWay.ALIPAY, "activity is null"));
            return;
        }

        if (orderInfo == null) {
            EventBus.getDefault().post(new PayFailEvent(-2, PayWay.ALIPAY, "data is null"));
            return;
        }

        if (TextUtils.isEmpty(orderInfo.getOrderInfo())) {
            EventBus.getDefault().post(new PayFailEvent(-3, PayWay.ALIPAY, "orderInfo is empty"));
            return;
        }

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result
        // events are posted from that thread rather than the caller's.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo.getOrderInfo(), true);
                Log.i("msp", result.toString());

                PayResult payResult = new PayResult(result);
                // TextUtils.equals treats a null status as unequal to "9000", so a result without
                // a status ends in the failure branch.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new PaySuccessEvent(PayWay.ALIPAY));
                } else {
                    // Only status "6001" gets a message; any other non-success status is posted as
                    // PayFailEvent(-4, ALIPAY, "").
                    String error = "";
                    if ("6001".equals(resultStatus)) {
                        error = "用户取消支付";
                    }

                    EventBus.getDefault().post(new PayFailEvent(-4, PayWay.ALIPAY, error));
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 使用微信支付
     *
     * @param context
     * @param data
     */
    public void payWithWeixin(Context context, WeChatPayRequest data) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // A null context gives -5 and null data gives -6. Every missing required field shares -7,
        // so only the message tells them apart: an empty prepayId posts (-7, WEIXINPAY, "prepayId
        // is null").
        if (context == null) {
            EventBus.getDefault().post(new PayFailEvent(-5, PayWay.WEIXINPAY, "context is null"));
            return;
        }

        if (data == null) {
            EventBus.getDefault().post(new PayFailEvent(-6, PayWay.WEIXINPAY, "data is null"));
            return;
        }

        if (TextUtils.isEmpty(data.getAppId())) {
            EventBus.getDefault().post(new PayFailEvent(-7, PayWay.WEIXINPAY, "appid is null"));
            return;
        }

        if (TextUtils.isEmpty(data.getPartnerId())) {
            EventBus.getDefault().post(new PayFailEvent(-7, PayWay.WEIXINPAY, "partnerId is null"));
            return;
        }

        if (TextUtils.isEmpty(data.getPrepayId())) {
            EventBus.getDefault().post(new PayFailEvent(-7, PayWay.WEIXINPAY, "prepayId is null"));
            return;
        }

        if (TextUtils.isEmpty(data.getSign())) {
            EventBus.getDefault().post(new PayFailEvent(-7, PayWay.WEIXINPAY, "sign is null"));
            return;
        }

        // Only the four fields checked above must be non-empty. nonceStr and timeStamp are sent
        // as given, and packageValue is always "Sign=WXPay".
        api.registerApp(data.getPartnerId());
        // Each field is copied from data, and sendReq hands the request to WeChat; this method
        // returns without waiting for or posting any result.
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getPartnerId();
        req.prepayId = data.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }

    /**
     * @param request 国盾支付的请求参数
     */
    public void payWithGuodun(final GuodunPayRequest request) {
        // A null request posts -6, the same code the WeChat path uses for null data; the PayWay in
        // the event tells the two apart.
        if (request == null) {
            EventBus.getDefault().post(new PayFailEvent(-6, PayWay.GUODUNPAY, "data is null"));
            return;
        }

        // The request's fields go to ApiUtils unchecked, and this method posts no event for the
        // outcome.
        ApiUtils.getInstance().requestOrderPay(request.getOrderNo(), request.getPayType(), request.getPayPassword(), request.getVerifyCode());
    }
}
