/*
 * Lets the user pay postage for a return by Alipay, WeChat Pay or wallet, and after payment asks
 * the server to apply for the return. On opening it shows the amount and requests the order's
 * enabled pay methods, then shows or hides the three rows to match. For Alipay and WeChat, the
 * server supplies a signed order, PayManager runs the payment, and the outcome returns as
 * PaySuccessEvent or PayFailEvent. After success the Handler makes a delayed return-apply call,
 * retried on code 2 up to three times. The wallet row hands off to GDMoneyPayActivity instead.
 */
package com.gd.mall.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.activity.OrderActivity;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.PayWayResult;
import com.gd.mall.bean.ReturnApplyRequestBody;
import com.gd.mall.bean.ReturnApplyResultBody;
import com.gd.mall.bean.WeiXinPayResultBody;
import com.gd.mall.event.AliPaySignEvent;
import com.gd.mall.event.PayWayResultEvent;
import com.gd.mall.event.ReturnApplyEvent;
import com.gd.mall.event.WeiXinPayResultEvent;
import com.gd.mall.pay.payutil.OrderInfo;
import com.gd.mall.pay.payutil.PayManager;
import com.gd.mall.pay.payutil.PayFailEvent;
import com.gd.mall.pay.payutil.PaySuccessEvent;
import com.gd.mall.pay.payutil.WeChatPayRequest;
import com.gd.mall.utils.ApiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostPayMethodSelectActivity extends TitleBarBasicActivity implements View.OnClickListener {
    /**
     * Keys shared by startActivity and ContentView; the two Parcelables travel in a nested bundle
     * under BUNDLE_KEY.
     */
    private static final String EXPRESS_INFO = "express_info";
    private static final String ORDER_INFO = "order_info";
    private static final String BUNDLE_KEY = "bundle_key";
    private static final String LOGTAG = "PayMethodSelectActivity";
    /**
     * 支付宝支付
     */
    private RelativeLayout mAliPay;
    /**
     * 钱包支付
     */
    private RelativeLayout mGuodunPay;
    /**
     * 微信支付
     */
    private RelativeLayout mWeiXinPay;

    private ReturnApplyResultBody mResultBody;
    private ReturnApplyRequestBody mRequestBody;

    /**
     * Created in onCreate on the current thread's looper; it runs the delayed return-apply calls,
     * and its pending posts are dropped in onDestroy.
     */
    private Handler mHandler;

    public static void startActivity(Context context, ReturnApplyResultBody body,
                                     ReturnApplyRequestBody requestBody) {
        Intent intent = new Intent(context, PostPayMethodSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXPRESS_INFO, body);
        bundle.putParcelable(ORDER_INFO, requestBody);
        intent.putExtra(BUNDLE_KEY, bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mHandler = new Handler();
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.pay_select_activity_layout, null);
        setTitle("邮费支付");
        mGuodunPay = (RelativeLayout) view.findViewById(R.id.rl_pay_guodun);
        mAliPay = (RelativeLayout) view.findViewById(R.id.rl_pay_ali);
        mWeiXinPay = (RelativeLayout) view.findViewById(R.id.rl_weixin_pay);
        TextView tv_Money = (TextView) view.findViewById(R.id.tv_pay_money);
        mGuodunPay.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
        mWeiXinPay.setOnClickListener(this);
        Intent intent = getIntent();
        // The result body supplies the displayed amount and the sign-call data; the request body's
        // order id selects which pay methods the server returns.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(BUNDLE_KEY);
            mResultBody = bundle.getParcelable(EXPRESS_INFO);
            mRequestBody = bundle.getParcelable(ORDER_INFO);
            tv_Money.setText(String.valueOf(mResultBody.getMoney()));
            // The reply arrives as a PayWayResultEvent and decides which rows stay visible.
            ApiUtils.getInstance().requestPayWay(String.valueOf(mRequestBody.getOrder_id()));
        } else {
            showMessage("订单信息有误");
            finish();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Dropping pending callbacks keeps a delayed return-apply call from firing after this
            // screen is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_ali: {
                doAliPay();
                break;
            }
            case R.id.rl_pay_guodun: {
                doGDPay();
                break;
            }
            case R.id.rl_weixin_pay: {
                doWXinPay();
            }
        }
    }

    private void doWXinPay() {
        // The server answers with a WeiXinPayResultEvent that holds the fields for the WeChat
        // payment request.
        ApiUtils.getInstance().requestWeiXinPayExpressSign(mResultBody.getParentOrderSn(), mResultBody.getMoney());
    }

    private void doAliPay() {
        // The reply arrives as an AliPaySignEvent whose data is the signed order string.
        ApiUtils.getInstance().requestAliPayExpressSign(mResultBody.getParentOrderSn(), mResultBody.getMoney());
    }

    private void doGDPay() {
        // Wallet payment runs in its own screen with its own sign and return-apply calls, while
        // this screen stays registered underneath it.
        GDMoneyPayActivity.startActivity(mContext, mResultBody, mRequestBody);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeiXinPayResultEvent event) {
        // Only code 1 goes on to payment; any other code is dropped without a message.
        if (event.getResult().getResCode() == 1) {
            WeiXinPayResultBody body = event.getResult().getData();
            // Copies each signed field one-for-one into the request PayManager uses; the sign
            // value comes from getPaySign.
            WeChatPayRequest request = new WeChatPayRequest();
            request.setAppId(body.getAppid());
            request.setNonceStr(body.getNoncestr());
            request.setPackageValue(body.getPackageValue());
            request.setPartnerId(body.getPartnerid());
            request.setPrepayId(body.getPrepayid());
            request.setSign(body.getPaySign());
            request.setTimeStamp(body.getTimestamp());
            PayManager.getInstance().payWithWeixin(this, request);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPaySignEvent event) {
        if (event.getResult().getResCode() == 1) {
            String value = event.getResult().getData();
            // The signed string is wrapped in OrderInfo and passed to PayManager as is.
            PayManager.getInstance().payWithAlipay(this, new OrderInfo(value));
        }
    }

    /**
     * Number of code-2 retries made so far; it is reset only when a new payment succeeds.
     */
    private int retryCount;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReturnApplyEvent event) {
        // This ends the wait indicator started in doPaySuccess on the first reply, whatever its
        // code.
        endWait();
        int code = event.getResult().getResCode();
        if (code == 1) {
            doSuccessReturn();
        } else if (code == 2) {
            if (retryCount < RETRY_COUNT) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiUtils.getInstance().requestReturnApply(mRequestBody);
                    }
                }, 2000);
                retryCount++;
            } else {
                showMessage(event.getResult().getResDesc());
            }
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * Upper bound on the delayed return-apply retries that follow a code-2 reply.
     */
    private static final int RETRY_COUNT = 3;


    private void doSuccessReturn() {
        // Returns to the order list with CLEAR_TOP, just as the wallet screen does.
        Intent intent = new Intent(mContext, OrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        showMessage("支付成功");
        // Resetting the counter gives each successful payment a fresh set of three retries.
        retryCount = 0;
        doPaySuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFail(PayFailEvent event) {
        showMessage("支付失败：" + event.getMessage());
    }

    private void doPaySuccess() {
        Log.d(LOGTAG, "pay success");
        startWait();
        // The first return-apply call waits five seconds after the success event, and its reply
        // goes to the ReturnApplyEvent handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ApiUtils.getInstance().requestReturnApply(mRequestBody);
            }
        }, 5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayWayEvent(PayWayResultEvent event) {
        // A null result and a null or empty method list both get the same network hint; a non-1
        // code shows the server's description.
        if (event.getResult() == null) {
            showMessage("无法获取支付方式，请检查网络后重试");
            return;
        }
        if (event.getResult().getResCode() == 1) {
            List<PayWayResult.PayWay> payWays = event.getResult().getData();
            if (payWays == null || payWays.size() == 0) {
                showMessage("无法获取支付方式，请检查网络后重试");
            } else {
                showPayWay(payWays);
            }
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * Type 1 maps to the wallet row, 2 to WeChat and 3 to Alipay, and each row follows its
     * pay_swich flag. Other types are ignored, and rows absent from the list keep their layout
     * visibility. If a type appears twice, the last entry wins.
     */
    private void showPayWay(List<PayWayResult.PayWay> payWays) {
        for (PayWayResult.PayWay payWay : payWays) {
            if (payWay.getPay_type() == 1) {
                if (payWay.isPay_swich()) {
                    mGuodunPay.setVisibility(View.VISIBLE);
                } else {
                    mGuodunPay.setVisibility(View.GONE);
                }
            }
            if (payWay.getPay_type() == 2) {
                if (payWay.isPay_swich()) {
                    mWeiXinPay.setVisibility(View.VISIBLE);
                } else {
                    mWeiXinPay.setVisibility(View.GONE);
                }
            }
            if (payWay.getPay_type() == 3) {
                if (payWay.isPay_swich()) {
                    mAliPay.setVisibility(View.VISIBLE);
                } else {
                    mAliPay.setVisibility(View.GONE);
                }
            }
        }
    }
}
