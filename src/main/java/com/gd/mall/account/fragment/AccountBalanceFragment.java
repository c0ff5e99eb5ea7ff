/*
 * Shows the logged-in user's shopping balance, sign rebate, coupon and first-buy amounts, kept
 * current through an EventBus round trip. onResume asks ApiUtils for the balances when logged in
 * and shows or hides the first-buy row from a cached flag. The MoneyBalanceEvent handler formats
 * each amount into its TextView. Tapping the option row first checks for a pay password, then
 * opens a password dialog whose input calls consumeConfirm. The ConsumeConfirmEvent handler ends
 * the wait indicator and opens MemberOptionActivity on success. Registration in onCreate and
 * unregistration in onDestroy bound the period in which any of these events arrive.
 */
package com.gd.mall.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.activity.MemberOptionActivity;
import com.gd.mall.account.activity.TransactionDetailsActivity;
import com.gd.mall.account.activity.UserInfoEditActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.event.ConsumeConfirmEvent;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 账户信息中显示的我的余额，我的积分，抵用劵和首付金额
 */

public class AccountBalanceFragment extends BaseFragment {
    /**
     * Filled from the result's sign rebate value, not from a field named for points.
     */
    @BindView(R.id.tv_my_points) TextView mTvMyPoints;
    // 我的余额是用登录者的实时用户账号余额
    @BindView(R.id.tv_my_balance) public TextView mBalance;
    @BindView(R.id.tv_coupon) TextView mTvCoupon;
    @BindView(R.id.rl_option) RelativeLayout mLayoutOption;
    @BindView(R.id.tv_firstbuy_amount) TextView mTvFirstbuyAmount;
    /**
     * The first-buy row and its divider line are always shown or hidden together in onResume.
     */
    @BindView(R.id.rl_firstbuy) RelativeLayout mLayoutFirstbuy;
    @BindView(R.id.line_firstbuy) View mLineFirstbuy;

    @Override
    public int getLayoutId() {
        return R.layout.account_balance_fragment_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered for the whole span up to onDestroy, so results can arrive while the fragment
        // is not in the foreground.
        super.onCreate(savedInstanceState);
        // 订阅EventBus 事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, nothing is requested and the first-buy row keeps whatever visibility it
        // last had.
        if (MyApplication.isLogin()) {//登陆状态获取数据
            //获取余额和积分数据
            ApiUtils.getInstance().requestMoneyBalance();

            // A missing flag defaults to "0", which hides the row; only the exact string "1" shows
            // it.
            String isFirstbuyArea = MyApplication.getCacheManager().getStringFromLocalData("login_isfirstbuyarea_preference", "0");
            if (TextUtils.equals(isFirstbuyArea, "1")) {//首付商城区域才显示
                mLineFirstbuy.setVisibility(View.VISIBLE);
                mLayoutFirstbuy.setVisibility(View.VISIBLE);
            } else {
                mLineFirstbuy.setVisibility(View.GONE);
                mLayoutFirstbuy.setVisibility(View.GONE);
            }
        }
    }

    // 响应余额和积分事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        // Success needs both resCode 1 and non-null data; anything else shows the server's resDesc
        // instead.
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            String money = event.getResult().getData().getShopping();
            try {
                // For example "12.5" parses and is passed to CommonUtils.formatMoney, while null
                // or non-numeric text throws and the catch shows the raw string after the ¥ sign.
                double blanceMoney = Double.parseDouble(money);
                mBalance.setText("¥" + CommonUtils.formatMoney(blanceMoney));
            } catch (Exception e) {
                // 啥都不干,还是直接显示接口返回字符串
                mBalance.setText("¥" + money);
            }

            String points = event.getResult().getData().getSignRebate();
            try {
                double signRebate = Double.parseDouble(points);
                mTvMyPoints.setText("¥" + CommonUtils.formatMoney(signRebate));
            } catch (Exception e) {
                // Unlike the balance, an unparsable sign rebate falls back to ¥0.00 rather than
                // the raw text.
                mTvMyPoints.setText("¥0.00");
            }

            //用户拥有优惠金额 抵用劵 coupon
            String coupon = event.getResult().getData().getCoupon();
            try {
                double couponDouble = Double.parseDouble(coupon);
                mTvCoupon.setText("¥" + CommonUtils.formatMoney(couponDouble));
            } catch (Exception e) {
                // Null or empty coupon text shows ¥0.00; other unparsable text is shown as
                // returned.
                mTvCoupon.setText("¥" + (TextUtils.isEmpty(coupon) ? "0.00" : coupon));
            }

            //用户首付商城的金额
            String firstBuy = event.getResult().getData().getFirstBuy();
            try {
                double firstBuyDouble = Double.parseDouble(firstBuy);
                mTvFirstbuyAmount.setText("¥" + CommonUtils.formatMoney(firstBuyDouble));
            } catch (Exception e) {
                // Same fallback as the coupon: empty gives ¥0.00, any other unparsable text is
                // shown unchanged.
                mTvFirstbuyAmount.setText("¥" + (TextUtils.isEmpty(firstBuy) ? "0.00" : firstBuy));
            }
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.rl_option,R.id.rl_balance_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_option:
                showPwdDialog();
                break;
            case R.id.rl_balance_money:
                // The literal "3" is passed straight through to TransactionDetailsActivity.start.
                TransactionDetailsActivity.start(getContext(), "3");
                break;
        }
    }

    // 输入支付密码，获取可用余额+一级分销收益
    private void showPwdDialog() {
        // 先判断支付密码有没有设置，如果没有设置，提示要先设置支付密码，然后跳转到个人信息编辑页面
        if (MyApplication.getUserInfo() != null && !MyApplication.getUserInfo().isHasPayPwd()) {
            startActivityNoParam(UserInfoEditActivity.class);
            showMessage("请先设置支付密码");
            return;
        }

        TradePwdDialogFragment fragment = new TradePwdDialogFragment();
        fragment.setCallback(new PwdInputDialogFragment.OnPwdInputListener() {
            @Override
            public void onPwdInput(String pwd) {
                // 防抖动
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // 请求可用余额+一级分销收益数据
                ((BasicActivity) getActivity()).startWait();
                ApiUtils.getInstance().consumeConfirm(pwd);
            }
        });
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        fragment.show(getChildFragmentManager(), "PwdDialogFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConsumeConfirmEvent event) {
        // The result may arrive after the fragment is detached, when getActivity would be null and
        // the cast below would fail.
        if (!isAdded()) {
            return;
        }
        ((BasicActivity) getActivity()).endWait();
        // A null result still ends the wait first, then shows a generic retry message.
        if (event.result == null) {
            showMessage("请求数据出错，请重试");
            return;
        }
        if (event.result.getResCode() == 1) {
            //进入账户余额页面
            startActivity(new Intent(getContext(), MemberOptionActivity.class));
        } else {
            showMessage(event.result.getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // The wait indicator is ended only while this fragment is attached and visible.
        if (getActivity() != null && isAdded() && isVisible()) {
            ((BasicActivity) getActivity()).endWait();
        }
    }
}
