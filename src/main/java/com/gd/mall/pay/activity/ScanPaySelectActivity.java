/*
 * Runs a payment-method chooser for a scan-to-pay transfer. The recipient and amounts arrive as
 * Intent extras, and on start the screen asks the server which methods are enabled and what the
 * balances are. Those replies come back as EventBus events that show or hide rows and fill the
 * balance labels. Tapping a row stores its view id in mSelPayId; tapping pay routes by that id.
 * Alipay and WeChat fetch a signed order and hand it to PayManager, while the three points methods
 * hide the chooser and add ScanPayConfirmFragment; success closes the screen with RESULT_OK.
 */
package com.gd.mall.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.PayWayResult;
import com.gd.mall.bean.WeiXinPayResultBody;
import com.gd.mall.event.AliPayCodeEvent;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.PayWayResultEvent;
import com.gd.mall.event.WXPayCodeEvent;
import com.gd.mall.pay.fragment.ScanPayConfirmFragment;
import com.gd.mall.pay.payutil.OrderInfo;
import com.gd.mall.pay.payutil.PayFailEvent;
import com.gd.mall.pay.payutil.PayManager;
import com.gd.mall.pay.payutil.PaySuccessEvent;
import com.gd.mall.pay.payutil.PayWay;
import com.gd.mall.pay.payutil.WeChatPayRequest;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码支付确认付款
 */
public class ScanPaySelectActivity extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.rb_ali_pay)
    RadioButton rbAliPay;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.tv_guodun_score)
    TextView tvGuodunScore;
    @BindView(R.id.rb_pay_guodun)
    RadioButton rbPayGuodun;
    @BindView(R.id.tv_reward_score)
    TextView tvRewardScore;
    @BindView(R.id.rb_reward_pay)
    RadioButton rbRewardPay;
    @BindView(R.id.tv_shopOwner_score)
    TextView tvShopOwnerScore;
    @BindView(R.id.rb_shop_owner_score)
    RadioButton rbShopOwnerScore;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    @BindView(R.id.layout_pay_way)
    LinearLayout layoutPayWay;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private Handler mHandler;

    /**
     * Holds the view id of the chosen row, which both the pay-button switch and resetChooseStatus
     * read; it stays 0 until a row is tapped, and onClick treats 0 as no choice.
     */
    private int mSelPayId;

    //通用积分支付
    private RelativeLayout mGuodunPay;

    //支付宝支付
    private RelativeLayout mAliPay;

    //微信支付
    private RelativeLayout mWeiXinPay;

    //奖金积分支付
    private RelativeLayout mRewardPay;
    private RelativeLayout mShopOwnerPay;
    private TextView mPayMoneyTv;
    /**
     * These hold values read from the launching Intent; missing numeric extras default to 0 and
     * missing strings stay null.
     */
    private String mSalerName;
    private int mCouponRate;
    private double mCoupon;
    private double mMoney;
    private String mBusinessCenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_dialog_pay_select;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // Registers before the two requests below go out so that their reply events reach the
        // @Subscribe methods of this activity.
        EventBus.getDefault().register(this);

        mHandler = new Handler();

        mGuodunPay = (RelativeLayout) this.findViewById(R.id.rl_pay_guodun);
        mAliPay = (RelativeLayout) this.findViewById(R.id.rl_pay_ali);
        mWeiXinPay = (RelativeLayout) this.findViewById(R.id.rl_weixin_pay);
        mRewardPay = (RelativeLayout) this.findViewById(R.id.rl_reward_pay);
        mShopOwnerPay = (RelativeLayout) this.findViewById(R.id.rl_shopOwner_buy);

        // Every row and the pay button share onClick; iv_close is wired separately through
        // @OnClick.
        mGuodunPay.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
        mWeiXinPay.setOnClickListener(this);
        mRewardPay.setOnClickListener(this);
        mShopOwnerPay.setOnClickListener(this);
        btnPayNow.setOnClickListener(this);

        mPayMoneyTv = (TextView) this.findViewById(R.id.tv_pay_money);

        Intent intent = getIntent();
        if (intent != null) {
            mMoney = intent.getDoubleExtra("otherMoney", 0);
            mSalerName = intent.getStringExtra("toName");
            mCouponRate = intent.getIntExtra("couponRate", 0);
            mCoupon = intent.getDoubleExtra("couponMoney", 0);
            mBusinessCenter = intent.getStringExtra("businessCentre");
        }

        // Shows mMoney, taken from the otherMoney extra, to two decimals behind a fixed prefix
        // character.
        mPayMoneyTv.setText("\uffe5" + CommonUtils.formatMoney(mMoney, 2));

        // Asks which payment methods are enabled for this recipient; the reply arrives in
        // onPayWayEvent and drives showPayWay.
        HashMap<String, Object> data = new HashMap<>();
        data.put("toName", mSalerName);
        ApiUtils.getInstance().requestScanPayWay(data);

        //获取账户余额
        ApiUtils.getInstance().requestMoneyBalance();
    }

    @Override
    public void onDestroy() {
        // Unregisters so that reply events arriving after destruction do not touch these views,
        // and drops any pending Handler work.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // When CommonUtils.isFastClick() reports true, the whole tap is ignored, including a row
        // selection.
        if (CommonUtils.isFastClick()) {
            return;
        }

        // Only the pay button acts on the stored choice; any other registered view is a row whose
        // id becomes the new choice.
        if (v.getId() == R.id.btn_pay_now) {
            if (mSelPayId == 0) {
                showMessage("请选择支付方式");
                return;
            }

            switch (mSelPayId) {
                case R.id.rl_pay_ali://支付宝支付
                    startWait();
                    aliPay();

                    // Disables the Alipay row while the sign request is pending; a failed sign
                    // reply, PayFailEvent or NetWorkErrorEvent enables it again.
                    mAliPay.setEnabled(false);

                    break;

                case R.id.rl_weixin_pay://微信

                    startWait();
                    wxPay();

                    break;

                case R.id.rl_pay_guodun://国盾币支付
                    // The values 3, 4 and 5 travel to ScanPayConfirmFragment as its payType
                    // argument.
                    guodunPay(3);
                    break;
                case R.id.rl_reward_pay:
                    guodunPay(4);
                    break;
                case R.id.rl_shopOwner_buy:
                    guodunPay(5);
                    break;
                default:
                    break;
            }
        } else {
            // For example, tapping rl_weixin_pay stores that id, and resetChooseStatus then checks
            // rbWx and sets the button text.
            mSelPayId = v.getId();
            resetChooseStatus();
        }

    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        ApiClient.getInstance().requestAlipayCode(createPayData(1));
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        ApiUtils.getInstance().wxPayCodeApplySign(createPayData(2));
    }

    /**
     * Builds the request body for both online methods, with amounts formatted by
     * CommonUtils.formatMoney. totalMoney adds the coupon back: otherMoney 90 and couponMoney 10
     * give a totalMoney formatted from 100. payWayIndex is 1 for Alipay and 2 for WeChat, and
     * businessCentre is only sent when it is non-empty.
     */
    private HashMap<String, Object> createPayData(int payWayIndex) {
        HashMap<String, Object> data = new HashMap<>();

        data.put("toName", mSalerName);
        data.put("couponRate", mCouponRate);
        data.put("totalMoney", CommonUtils.formatMoney(mMoney + mCoupon));
        data.put("couponMoney", CommonUtils.formatMoney(mCoupon));
        data.put("otherMoney", CommonUtils.formatMoney(mMoney));

        if (!TextUtils.isEmpty(mBusinessCenter)) {
            data.put("businessCentre", mBusinessCenter);
        }

        data.put("payType", payWayIndex);

        return data;
    }

    /**
     * 获取支付宝签名
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayCodeEvent event) {
        // Stops the wait indicator on every outcome. A null result or a non-1 resCode re-enables
        // the row and shows a message, while a resCode of 1 with data passes the sign string to
        // PayManager inside an OrderInfo.
        endWait();

        if (event.getResult() == null) {
            mAliPay.setEnabled(true);
            showMessage("请求失败");
        } else {
            if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
                String sign = event.getResult().getData();
                PayManager.getInstance().payWithAlipay(this, new OrderInfo(sign));
            } else {
                mAliPay.setEnabled(true);
                showMessage(event.getResult().getResDesc());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        endWait();

        // Re-enables the Alipay and points rows so that the user can try again after a network
        // failure.
        mAliPay.setEnabled(true);
        mGuodunPay.setEnabled(true);
    }

    /////支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        // Every successful payment closes this screen with RESULT_OK, but the toast is skipped
        // when the pay way is GUODUNPAY.
        if (!event.getPayWay().equals(PayWay.GUODUNPAY)) {
            showMessage("支付成功");
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 支付失败回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFail(PayFailEvent event) {
        showMessage("支付失败:" + event.getMessage());

        // Re-enables the payment rows so that the user can retry with the same or another method.
        mAliPay.setEnabled(true);
        mWeiXinPay.setEnabled(true);
        mGuodunPay.setEnabled(true);
    }


    /**
     * 通用积分、奖金积分、网店积分 支付
     */
    private void guodunPay(int payType) {
        // Hides the chooser and adds a new ScanPayConfirmFragment into layout_score_pay. Its
        // amounts are rounded to two decimals and passed as doubles, unlike the formatted strings
        // used for online pay. commitAllowingStateLoss lets the add go through even after state
        // has been saved, and each call adds another fragment instance.
        layoutPayWay.setVisibility(View.GONE);
        Bundle args = new Bundle();
        args.putString("toName", mSalerName);
        args.putInt("couponRate", mCouponRate);
        args.putDouble("totalMoney", CommonUtils.round(mMoney + mCoupon, 2));
        args.putDouble("couponMoney", CommonUtils.round(mCoupon, 2));
        args.putDouble("otherMoney", CommonUtils.round(mMoney, 2));
        args.putString("businessCentre", mBusinessCenter);
        args.putInt("payType", payType);
        ScanPayConfirmFragment scanPayConfirmFragment = new ScanPayConfirmFragment();
        scanPayConfirmFragment.setArguments(args);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.layout_score_pay, scanPayConfirmFragment);
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayWayEvent(PayWayResultEvent event) {
        // Three cases show a message and leave the rows as laid out: a null result, a non-1
        // resCode (whose resDesc is shown) and an empty list. Only a non-empty success reaches
        // showPayWay.
        if (event.getResult() == null) {
            showMessage("无法获取支付方式，请检查网络后重试");
        } else if (event.getResult().getResCode() != 1) {
            showMessage(event.getResult().getResDesc());
        } else {
            List<PayWayResult.PayWay> datas = event.getResult().getData();
            if (datas == null || datas.size() == 0) {
                showMessage("无法获取支付方式，请检查网络后重试");
                return;
            }

            showPayWay(datas);
        }
    }

    private void showPayWay(List<PayWayResult.PayWay> datas) {
        // Maps each server pay_type to a row: 1 is mGuodunPay, 2 is WeChat, 3 is Alipay, 5 is
        // mRewardPay and 12 is mShopOwnerPay. pay_swich picks VISIBLE or GONE. Other codes are
        // ignored, rows with no entry keep their layout visibility, and a repeated code takes the
        // last entry's value.
        for (PayWayResult.PayWay payWay : datas) {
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
            if (payWay.getPay_type() == 5) {
                if (payWay.isPay_swich()) {
                    mRewardPay.setVisibility(View.VISIBLE);
                } else {
                    mRewardPay.setVisibility(View.GONE);
                }
            }
            if (payWay.getPay_type() == 12) {
                if (payWay.isPay_swich()) {
                    mShopOwnerPay.setVisibility(View.VISIBLE);
                } else {
                    mShopOwnerPay.setVisibility(View.GONE);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinSignEvent(WXPayCodeEvent event) {
        endWait();

        // A null result shows a fixed message; a result with a resCode other than 1 shows its
        // resDesc.
        if (event.getResult() == null || event.getResult().getResCode() != 1) {
            if (event.getResult() != null) {
                showMessage(event.getResult().resDesc);
            } else {
                showMessage("获取微信订单信息失败");
            }
        } else {
            // Copies the server's prepay fields into a WeChatPayRequest; the package value is the
            // fixed Sign=WXPay string used by WeChat app payment.
            WeiXinPayResultBody weiXinSignEntity = (WeiXinPayResultBody) event.getResult().getData();
            if (weiXinSignEntity != null) {
                WeChatPayRequest request = new WeChatPayRequest();
                request.setAppId(weiXinSignEntity.getAppid());
                request.setPackageValue("Sign=WXPay");
                request.setTimeStamp(weiXinSignEntity.getTimestamp());
                request.setPartnerId(weiXinSignEntity.getPartnerid());
                request.setPrepayId(weiXinSignEntity.getPrepayid());
                request.setSign(weiXinSignEntity.getPaySign());
                request.setNonceStr(weiXinSignEntity.getNoncestr());


                PayManager.getInstance().payWithWeixin(mContext, request);
            } else {
                showMessage("获取微信订单信息失败");
            }
        }
    }


    /**
     * Clears all five radio buttons, then checks the one matching mSelPayId and relabels the pay
     * button; an unmatched id leaves all of them unchecked and the text unchanged.
     */
    private void resetChooseStatus() {
        rbAliPay.setChecked(false);
        rbWx.setChecked(false);
        rbPayGuodun.setChecked(false);
        rbRewardPay.setChecked(false);
        rbShopOwnerScore.setChecked(false);

        switch (mSelPayId) {
            case R.id.rl_pay_ali:
                rbAliPay.setChecked(true);
                btnPayNow.setText("支付宝支付");
                break;

            case R.id.rl_weixin_pay:
                rbWx.setChecked(true);
                btnPayNow.setText("微信支付");
                break;

            case R.id.rl_pay_guodun:
                rbPayGuodun.setChecked(true);
                btnPayNow.setText("通用积分支付");
                break;
            case R.id.rl_reward_pay:
                rbRewardPay.setChecked(true);
                btnPayNow.setText("奖金积分支付");
                break;
            case R.id.rl_shopOwner_buy:
                rbShopOwnerScore.setChecked(true);
                btnPayNow.setText("网店积分支付");
                break;
            default:
                break;
        }
    }

    /**
     * 获取余额结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        // Each balance string is parsed and shown through CommonUtils.formatBalance. If parsing
        // throws, the raw string is shown instead, or 0.00 when it is empty. A null value makes
        // parseDouble throw, and TextUtils.isEmpty(null) is true, so the label ends in 0.00.
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            String rewardPayScore = event.getResult().getData().goldPayExcludeTax;
            try {
                tvRewardScore.setText("可用:" + CommonUtils.formatBalance(Double.parseDouble(rewardPayScore)));
            } catch (Exception e) {
                tvRewardScore.setText("可用:" + (TextUtils.isEmpty(rewardPayScore) ? "0.00" : rewardPayScore));
            }
            String shopOwnerScore = event.getResult().getData().getShopowner();
            try {
                tvShopOwnerScore.setText("可用:" + CommonUtils.formatBalance(Double.parseDouble(shopOwnerScore)));
            } catch (Exception e) {
                tvShopOwnerScore.setText("可用:" + (TextUtils.isEmpty(shopOwnerScore) ? "0.00" : shopOwnerScore));
            }
            String shoppingScore = event.getResult().getData().getShopping();
            try {
                tvGuodunScore.setText("可用:" + CommonUtils.formatBalance(Double.parseDouble(shoppingScore)));
            } catch (Exception e) {
                tvGuodunScore.setText("可用:" + (TextUtils.isEmpty(shoppingScore) ? "0.00" : shoppingScore));
            }
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * The binding class calls this through a DebouncingOnClickListener attached to iv_close.
     */
    @OnClick(R.id.iv_close)
    public void onCloseClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

}
