/*
 * Lets the user choose how to pay for one order and then starts that payment. ContentView reads
 * the order id and amount from the intent, registers on EventBus and asks the server for the
 * allowed pay ways. The reply arrives as BasketPayWayListEvent, and only the enabled rows are
 * shown. Tapping a row stores its view id in mSelPayId and updates the radio buttons and the
 * button label. The pay-now button then either requests an Alipay sign or opens
 * BasketGDPayDialogActivity with a numeric type code. Every server reply comes back as an EventBus
 * event on the main thread, and balances are re-requested on each onResume.
 */
package com.gd.mall.basket.order.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.action.StoreClosedDialog;
import com.gd.mall.basket.event.BasketAliPaySignEvent;
import com.gd.mall.basket.event.BasketPayWayListEvent;
import com.gd.mall.basket.event.BasketSelfRefPointClosedEvent;
import com.gd.mall.bean.BusinessCenterInfo;
import com.gd.mall.bean.LoadUserInfoResultBody;
import com.gd.mall.bean.PayWayResult;
import com.gd.mall.event.BusinessCenterCheckEvent;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.pay.payutil.OrderInfo;
import com.gd.mall.pay.payutil.PayFailEvent;
import com.gd.mall.pay.payutil.PayManager;
import com.gd.mall.pay.payutil.PaySuccessEvent;
import com.gd.mall.pay.payutil.PayWay;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.view.BusinessCenterView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketPaySelectActivity extends TitleBarBasicActivity implements View.OnClickListener {

    /**
     * View id of the last tapped pay row, or 0 until a row is tapped. It is both the selection
     * state checked in onClick and the switch key in doClickPay and resetChooseStatus.
     */
    private int mSelPayId;

    /**
     * Taken from the "orderId" extra and sent to the pay-way request, the Alipay sign request and
     * the confirm screen.
     */
    private String orderNo;

    private RelativeLayout mGuodunPay, mAliPay, mWeiXinPay, mSelfPay, mFirstBuyPay, mRewardPay, mShopOwnerPay;
    private TextView mPayMoneyTv;

    @BindView(R.id.tv_guodun_score)
    TextView mTvGuodunScore;
    @BindView(R.id.tv_self_score)
    TextView mTvSelfScore;
    @BindView(R.id.tv_firstbuy_score)
    TextView mTvFirstbuyScore;
    @BindView(R.id.tv_reward_score)
    TextView mTvRewardScore;
    @BindView(R.id.tv_shopOwner_score)
    TextView mTvShopOwnerScore;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.rb_tongyong)
    RadioButton rbTongyong;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_self_score)
    RadioButton rbSelfScore;
    @BindView(R.id.rb_firstbuy_score)
    RadioButton rbFirstbuyScore;
    @BindView(R.id.rb_reward_score)
    RadioButton rbRewardScore;
    @BindView(R.id.rb_shop_owner_score)
    RadioButton rbShopOwnerScore;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;

    /**
     * Runs the delayed finish after a successful payment. Its pending callbacks are removed in
     * onDestroy so the runnable cannot fire after the activity is gone.
     */
    private Handler mPayHandler;
    /**
     * Amount text shown after the currency sign and forwarded unchanged to the confirm screen as
     * the "money" extra.
     */
    private String mMoney = "";
    private BusinessCenterView mCenterView;

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_basket_pay_select, null);
        // Must run before btnPayNow is used below, because btnPayNow and the other @BindView
        // fields are only assigned by this bind call.
        ButterKnife.bind(this, view);

        setTitle("订单支付");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));

        // Registration here is paired with unregister in onDestroy. Events posted before this
        // point are not delivered to this screen.
        EventBus.getDefault().register(this);

        mPayHandler = new Handler();

        mGuodunPay = view.findViewById(R.id.rl_pay_guodun);
        mAliPay = view.findViewById(R.id.rl_pay_ali);
        mWeiXinPay = view.findViewById(R.id.rl_weixin_pay);
        mSelfPay = view.findViewById(R.id.rl_pay_self);
        mFirstBuyPay = view.findViewById(R.id.rl_first_buy);
        mRewardPay = view.findViewById(R.id.rl_reward_buy);
        mShopOwnerPay = view.findViewById(R.id.rl_shopOwner_buy);
        mCenterView = view.findViewById(R.id.view_business_center);

        mGuodunPay.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
        mWeiXinPay.setOnClickListener(this);
        mSelfPay.setOnClickListener(this);
        mFirstBuyPay.setOnClickListener(this);
        mRewardPay.setOnClickListener(this);
        mShopOwnerPay.setOnClickListener(this);
        // The pay button shares this listener with the rows. onClick tells them apart by id and
        // treats every other clicked view as a row selection.
        btnPayNow.setOnClickListener(this);

        mPayMoneyTv = view.findViewById(R.id.tv_pay_money);

        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderId");
            mMoney = intent.getStringExtra("money");
        }

        // A missing or empty id shows a message and requests finish. finish() does not return from
        // this method, so the setup below still runs this time.
        if (TextUtils.isEmpty(orderNo)) {
            showMessage("没有订单id");
            finish();
        }

        mPayMoneyTv.setText("￥" + mMoney);

        LoadUserInfoResultBody body = MyApplication.getUserInfo();
        // Prefills the business-center code from the stored user info, but only when it is
        // non-empty.
        if (body != null && !TextUtils.isEmpty(body.businessCentre)) {
            mCenterView.setCenterCode(body.businessCentre);
        }

        // The loading state stays until onPayWayEvent or onNetWorkErrorEvent dismisses it.
        showLoading();
        BasketApiClient.getInstance().requestPayWayList(String.valueOf(orderNo));

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        // A GUODUNPAY success closes the screen at once. Any other way shows a message, keeps the
        // loading state for 3000 ms and then finishes.
        if (event.getPayWay().equals(PayWay.GUODUNPAY)) {
            finish();
        } else {
            showMessage("支付成功");
            showLoading();
            mPayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    finish();
                }
            }, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFail(PayFailEvent event) {
        showMessage("支付失败：" + event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayWayEvent(BasketPayWayListEvent event) {
        dismissLoading();

        if (event.getResult() == null) {
            showMessage("无法获取支付方式，请检查网络后重试");
        } else {
            if (event.getResult().getResCode() == 1) {
                List<PayWayResult.PayWay> payWayList = event.getResult().getData();
                if (payWayList == null || payWayList.size() == 0) {
                    showMessage("无法获取支付方式，请检查网络后重试");
                } else {
                    showPayWay(payWayList);
                }
            } else {
                showMessage(event.getResult().getResDesc());
            }
        }

    }

    /**
     * Maps pay_type codes to rows: 1 guodun, 2 WeChat, 3 Alipay, 4 self, 10 first-buy, 11 reward,
     * 12 shop-owner. An enabled type shows its row and divider line. A disabled type hides only
     * the row. Unlisted codes are ignored, and rows with no entry keep their layout visibility. If
     * a type appears twice, the later entry wins.
     */
    private void showPayWay(List<PayWayResult.PayWay> payWayList) {
        for (PayWayResult.PayWay payWay : payWayList) {
            if (payWay.getPay_type() == 1) {
                if (payWay.isPay_swich()) {
                    mGuodunPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_guodun).setVisibility(View.VISIBLE);
                } else {
                    mGuodunPay.setVisibility(View.GONE);
                }
            }

            if (payWay.getPay_type() == 2) {
                if (payWay.isPay_swich()) {
                    mWeiXinPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_wx).setVisibility(View.VISIBLE);
                } else {
                    mWeiXinPay.setVisibility(View.GONE);
                }
            }

            if (payWay.getPay_type() == 3) {
                if (payWay.isPay_swich()) {
                    mAliPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_alipay).setVisibility(View.VISIBLE);
                } else {
                    mAliPay.setVisibility(View.GONE);
                }
            }

            if (payWay.getPay_type() == 4) {
                if (payWay.isPay_swich()) {
                    mSelfPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_pay_self).setVisibility(View.VISIBLE);
                } else {
                    mSelfPay.setVisibility(View.GONE);
                }
            }

            if (payWay.getPay_type() == 10) {
                if (payWay.isPay_swich()) {
                    mFirstBuyPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_firstbuy).setVisibility(View.VISIBLE);
                } else {
                    mFirstBuyPay.setVisibility(View.GONE);
                }
            }
            if (payWay.getPay_type() == 11) {
                if (payWay.isPay_swich()) {
                    mRewardPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_reward).setVisibility(View.VISIBLE);
                } else {
                    mRewardPay.setVisibility(View.GONE);
                }
            }
            if (payWay.getPay_type() == 12) {
                if (payWay.isPay_swich()) {
                    mShopOwnerPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_shopowner).setVisibility(View.VISIBLE);
                } else {
                    mShopOwnerPay.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends the score-type rows to gotoConfirm with the same codes showPayWay uses for pay_type,
     * and the Alipay row to a sign request. Any other id falls to default, and nothing is started.
     */
    private void doClickPay() {
        endWait();

        switch (mSelPayId) {
            case R.id.rl_pay_ali:
                aliPay();
                break;
            case R.id.rl_pay_guodun:
                gotoConfirm("1");
                break;
            case R.id.rl_pay_self:
                gotoConfirm("4");
                break;
            case R.id.rl_first_buy:
                gotoConfirm("10");
                break;
            case R.id.rl_reward_buy:
                gotoConfirm("11");
                break;
            case R.id.rl_shopOwner_buy:
                gotoConfirm("12");
                break;
            default:
                break;
        }
    }

    /**
     * The loading state stays until onAliPaySignEvent or a network error arrives. The center code
     * is sent as the view holds it, which may be empty.
     */
    private void aliPay() {
        showLoading();
        String businessCenterId = mCenterView.getCenterCode();
        BasketApiClient.getInstance().requestAliPaySign(orderNo, businessCenterId);
    }

    /**
     * For example, tapping the shop-owner row gives orderType "12". The businessCenter extra is
     * added only when non-empty, so the receiver sees it as absent rather than blank.
     */
    private void gotoConfirm(String orderType) {
        Intent intent = new Intent(mContext, BasketGDPayDialogActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderType", orderType);

        String businessCenterId = mCenterView.getCenterCode();
        if (!TextUtils.isEmpty(businessCenterId)) {
            intent.putExtra("businessCenter", businessCenterId);
        }

        intent.putExtra("money", mMoney);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPaySignEvent(BasketAliPaySignEvent event) {
        dismissLoading();

        if (event.getResult() == null) {
            showMessage("获取支付订单信息失败");
        } else {
            if (event.getResult().getResCode() == 1) {
                String orderInfo = event.getResult().getData().toString();
                PayManager.getInstance().payWithAlipay(BasketPaySelectActivity.this,new OrderInfo(orderInfo));
            } else {
                if (!TextUtils.isEmpty(event.getResult().getResDesc())) {
                    showMessage(event.getResult().getResDesc());
                } else {
                    showMessage("获取支付订单信息失败");
                }
            }
        }
    }

    @Override
    protected void leftIconOnClick() {
        super.leftIconOnClick();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.btn_pay_now) {
            if (mSelPayId == 0) {
                showMessage("请选择支付方式");
                return;
            }

            doClickPay();
        } else {
            // Any non-button click records that view's id as the selection and redraws the radio
            // group.
            mSelPayId = v.getId();
            resetChooseStatus();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mPayHandler != null) {
            mPayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        endWait();
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent result) {
        if (result.getResult().getResCode() == 1 && result.getResult().getData() != null) {
            String firstBuy = result.getResult().getData().getFirstBuy();
            try {
                mTvFirstbuyScore.setText("可用：" + CommonUtils.formatMoney(Double.parseDouble(firstBuy)));
            } catch (Exception e) {
                mTvFirstbuyScore.setText("可用：" + (TextUtils.isEmpty(firstBuy) ? "0.00" : firstBuy));
            }

            String goldPayExcludeTax = result.getResult().getData().goldPayExcludeTax;
            try {
                mTvRewardScore.setText("可用：" + CommonUtils.formatMoney(Double.parseDouble(goldPayExcludeTax)));
            } catch (Exception e) {
                mTvRewardScore.setText("可用：" + (TextUtils.isEmpty(goldPayExcludeTax) ? "0.00" : goldPayExcludeTax));
            }

            String shopowner = result.getResult().getData().getShopowner();
            try {
                mTvShopOwnerScore.setText("可用：" + CommonUtils.formatMoney(Double.parseDouble(shopowner)));
            } catch (Exception e) {
                mTvShopOwnerScore.setText("可用：" + (TextUtils.isEmpty(shopowner) ? "0.00" : shopowner));
            }

            String shopping = result.getResult().getData().getShopping();
            try {
                mTvGuodunScore.setText("可用：" + CommonUtils.formatMoney(Double.parseDouble(shopping)));
            } catch (Exception e) {
                mTvGuodunScore.setText("可用：" + (TextUtils.isEmpty(shopping) ? "0.00" : shopping));
            }

            String signRebate = result.getResult().getData().getSignRebate();
            try {
                mTvSelfScore.setText("可用：" + CommonUtils.formatMoney(Double.parseDouble(signRebate)));
            } catch (Exception e) {
                mTvSelfScore.setText("可用：" + (TextUtils.isEmpty(signRebate) ? "0.00" : signRebate));
            }
        } else {
            showMessage(result.getResult().getResDesc());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ApiUtils.getInstance().requestMoneyBalance();
    }

    /**
     * 重置账户选择状态
     */
    private void resetChooseStatus() {
        rbAli.setChecked(false);
        rbTongyong.setChecked(false);
        rbWx.setChecked(false);
        rbSelfScore.setChecked(false);
        rbFirstbuyScore.setChecked(false);
        rbRewardScore.setChecked(false);
        rbShopOwnerScore.setChecked(false);
        switch (mSelPayId) {
            case R.id.rl_pay_ali:
                rbAli.setChecked(true);
                btnPayNow.setText("支付宝支付");
                break;
            case R.id.rl_pay_guodun:
                rbTongyong.setChecked(true);
                btnPayNow.setText("通用积分支付");
                break;
            case R.id.rl_weixin_pay:
                rbWx.setChecked(true);
                btnPayNow.setText("微信支付");
                break;
            case R.id.rl_pay_self:
                rbSelfScore.setChecked(true);
                btnPayNow.setText("自营商城积分支付");
                break;
            case R.id.rl_first_buy:
                rbFirstbuyScore.setChecked(true);
                btnPayNow.setText("店长采购积分支付");
                break;
            case R.id.rl_reward_buy:
                rbRewardScore.setChecked(true);
                btnPayNow.setText("奖金积分支付");
                break;
            case R.id.rl_shopOwner_buy:
                rbShopOwnerScore.setChecked(true);
                btnPayNow.setText("网店积分支付");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointClosedEvent event) {
        if (mIsActivityResumed) {
            StoreClosedDialog.showStoreClosedDialog(this, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusinessCenterCheckEvent event) {
        if (event.result == null) {
            return;
        }

        if (event.id != mCenterView.getRequestId()) {
            return;
        }

        if (event.result.resCode == 1) {
            if (event.result != null && event.result.data != null) {
                BusinessCenterInfo centerInfo = event.result.data;
                if (centerInfo.isBusinessCenter) {
                    mCenterView.setCenterName(centerInfo.userName);
                } else {
                    mCenterView.setCenterName("商务中心不存在");
                }
            } else {
                mCenterView.setCenterName("获取名称失败");
            }
        } else {
            mCenterView.setCenterName(event.result.resDesc);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            mCenterView.release();
        }
    }
}
