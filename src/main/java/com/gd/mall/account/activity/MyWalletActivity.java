/*
 * Shows the user's wallet balances and gates the withdraw and exchange actions on them.
 * `initAllMembersView` requests the balance when the network is up. The `MoneyBalanceEvent` answer
 * arrives on the main thread through EventBus, fills the text views and caches the reward and
 * store scores that the click handler checks. Exchange and withdraw screens are started for a
 * result, and any `RESULT_OK` return asks for the balance again, which comes back through the same
 * event. EventBus registration in `onCreate` and unregistration in `onDestroy` bracket all event
 * delivery, and a network error event only ends the wait indicator.
 */
package com.gd.mall.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.StatusBarUtils;
import com.gd.mall.view.PickDialog;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BasicActivity {

    /**
     * Request code passed to every withdraw and exchange screen; `onActivityResult` does not
     * compare it, so any `RESULT_OK` result triggers a refresh.
     */
    private static final int REQUEST_CODE_REFRESH = 1001;

    /**
     * Set to the reward or store type just before a withdraw screen is launched; exchanges leave
     * it unchanged.
     */
    private int currentWithdrawType = 0;

    /**
     * Score type passed to the exchange, record and bank-withdraw screens to select the reward
     * balance.
     */
    private static final int SCORE_TYPE_REWARD = 1;

    /**
     * Score type that selects the online-store earnings balance on the same screens.
     */
    private static final int SCORE_TYPE_STORE = 2;

    @BindView(R.id.tv_reward_money)
    TextView tvRewardMoney;
    @BindView(R.id.tv_reward_tax_money)
    TextView tvRewardTaxMoney;
    @BindView(R.id.tv_qfzq_money)
    TextView tvQfzqMoney;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;

    @BindView(R.id.tv_store_money)
    TextView tvStoreMoney;
    @BindView(R.id.tv_forzen_money)
    TextView tvForzenMoney;
    @BindView(R.id.tv_forzen_detail)
    TextView tvForzenDetail;
    @BindView(R.id.tv_selfsupport_money)
    TextView tvSelfsupportMoney;
    @BindView(R.id.tv_selfsupport_detail)
    TextView tvSelfsupportDetail;


    private PickDialog mPickDialog;


    /**
     * Parsed reward balance; it stays 0 until a successful response parses, so before that every
     * reward withdraw or exchange click is refused.
     */
    private double mRewardScroe;
    /**
     * Parsed store earnings balance, filled and used the same way as the reward balance for the
     * store buttons.
     */
    private double mStoreScroe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // Registered here and unregistered in `onDestroy`, so balance answers are only received
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.back, R.id.tv_forzen_detail,
            R.id.tv_selfsupport_detail, R.id.tv_qfzq_detail,
            R.id.tv_coupon_detail, R.id.tv_reward_withdraw,
            R.id.tv_reward_exchange, R.id.tv_reward_detail, R.id.tv_store_detail,
            R.id.img_store_exchange, R.id.img_store_withdraw, R.id.img_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_question:
                startActivityNoParam(HelpActivity.class);
                break;
            case R.id.tv_forzen_detail:
                startActivityNoParam(ForzenScoreActivity.class);
                break;
            case R.id.tv_selfsupport_detail:
                TransactionDetailsActivity.start(this, "8");
                break;
            case R.id.tv_qfzq_detail:
                TransactionDetailsActivity.start(this, "15");
                break;
            case R.id.tv_coupon_detail:
                startActivityNoParam(CouponHistoryActivity.class);
                break;
            case R.id.tv_reward_withdraw:
                // A zero or negative cached balance, or no balance loaded yet, shows a message and
                // returns without opening the next screen.
                if (mRewardScroe <= 0) {

                    showMessage("您的奖金积分不够,暂时无法提现");
                    return;
                }

                currentWithdrawType = SCORE_TYPE_REWARD;
                // Started for a result so that a successful withdrawal refreshes the balances when
                // the user comes back.
                WithdrawActivity.startActivity(this, mRewardScroe, REQUEST_CODE_REFRESH);
                break;
            case R.id.tv_reward_exchange:
                if (mRewardScroe <= 0) {
                    showMessage("您的奖金币不够,暂时无法兑换");
                    return;
                }

                // Exchange passes the reward type so the exchange screen knows which balance it
                // spends.
                ExchangeActivity.startExchangeActivity(this, mRewardScroe, SCORE_TYPE_REWARD, REQUEST_CODE_REFRESH);

                break;
            case R.id.tv_reward_detail:
                ConverRecordActivity.start(this, SCORE_TYPE_REWARD);
                break;
            case R.id.tv_store_detail:
                ConverRecordActivity.start(this, SCORE_TYPE_STORE);
                break;
            case R.id.img_store_exchange:
                if (mStoreScroe <= 0) {
                    showMessage("您的网店收益积分不够,暂时无法兑换");
                    return;
                }
                ExchangeActivity.startExchangeActivity(this, mStoreScroe, SCORE_TYPE_STORE, REQUEST_CODE_REFRESH);
                break;
            case R.id.img_store_withdraw:
                if (mStoreScroe <= 0) {
                    showMessage("您的网店积分不够,暂时无法提现");
                    return;
                }
                currentWithdrawType = SCORE_TYPE_STORE;
                // Store withdrawal goes through the bank-withdraw screen and, unlike the reward
                // withdrawal, also passes the score type.
                WithdrawWithBankActivity.startActivity(this, mStoreScroe, SCORE_TYPE_STORE, REQUEST_CODE_REFRESH);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.acitivity_wallet;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

        // The title bar is padded by the status bar height so its content sits below the status
        // bar that the immersive bar setup draws over.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        findViewById(R.id.title_bar).setPadding(0, statusBarHeight, 0, 0);

        // Without a network only a toast is shown and no wait indicator starts, so the balances
        // stay 0 and the action buttons refuse with their messages.
        if (ApiUtils.isNetworkAvailable()) {
            startWait();
            ApiUtils.getInstance().requestMoneyBalance();
        } else {
            Toast toast = Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 我的钱包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {

        // The wait indicator ends first, whether the response succeeded or not.
        endWait();
        // Result code 1 with non-null data is the only success case; anything else shows the
        // server's description.
        if (event.getResult().getResCode() == 1 && null != event.getResult().getData()) {

            String gold = event.getResult().getData().getGold();//奖金币
            try {
                // The field is assigned before the text, so a parse failure keeps the previous
                // balance and shows the raw string instead; for example "12.5" sets 12.5 and shows
                // the formatted amount.
                mRewardScroe = Double.parseDouble(gold);
                tvRewardMoney.setText(CommonUtils.formatMoney(Double.parseDouble(gold)));
            } catch (Exception e) {
                tvRewardMoney.setText(gold);
            }

            String goldProfitExcludeTax = event.getResult().getData().goldProfitExcludeTax;//奖金币收益（不含税）
            try {
                tvRewardTaxMoney.setText(CommonUtils.formatMoney(Double.parseDouble(goldProfitExcludeTax)));
            } catch (Exception e) {
                tvRewardTaxMoney.setText(goldProfitExcludeTax);
            }

            String coupon = event.getResult().getData().getCoupon();//奖金币卷
            try {
                tvCouponMoney.setText(CommonUtils.formatMoney(Double.parseDouble(coupon)));
            } catch (Exception e) {
                tvCouponMoney.setText(coupon);
            }

            String shopowner = event.getResult().getData().getShopowner();//网店收益
            try {
                mStoreScroe = Double.parseDouble(shopowner);
                tvStoreMoney.setText(CommonUtils.formatMoney(Double.parseDouble(shopowner)));
            } catch (Exception e) {
                tvStoreMoney.setText(shopowner);
            }

            String frozenGold = event.getResult().getData().getFrozenGold();//冻结积分
            String returnAreaFrozenGold = event.getResult().getData().returnAreaFrozenGold;
            try {
                // The frozen total is the sum of two fields, for example "3.5" and "1.5" give
                // `formatMoney(5.0)`; if either value fails to parse, "0.00" is shown rather than
                // raw text.
                tvForzenMoney.setText(CommonUtils.formatMoney(Double.parseDouble(frozenGold) + Double.parseDouble(returnAreaFrozenGold)));
            } catch (Exception e) {
                tvForzenMoney.setText("0.00");
            }

            String signRebate =    event.getResult().getData().getSignRebate();//签到返利
            try {
                tvSelfsupportMoney.setText(CommonUtils.formatMoney(Double.parseDouble(signRebate)));
            } catch (Exception e) {
                // An unparseable sign-in rebate shows "0.00" when empty and the raw text
                // otherwise.
                tvSelfsupportMoney.setText(TextUtils.isEmpty(signRebate) ? "0.00" : signRebate);
            }

            String returnAreaRefererConsumeLeft = event.getResult().getData().returnAreaRefererConsumeLeft;

            try {
                tvQfzqMoney.setText(CommonUtils.formatMoney(Double.parseDouble(returnAreaRefererConsumeLeft)));
            } catch (Exception e) {
                tvQfzqMoney.setText(returnAreaRefererConsumeLeft);
            }

        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes without starting the wait indicator; the new values replace the old ones when
        // the event arrives.
        if (resultCode == RESULT_OK) {
            ApiUtils.getInstance().requestMoneyBalance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // Only stops the indicator; the balances and cached scores keep their previous values.
        endWait();
    }
}
