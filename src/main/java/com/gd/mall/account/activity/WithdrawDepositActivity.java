/*
 * Lets the user pick one of five fixed withdrawal amounts, enter an account and a real name, and
 * submit a withdrawal after entering a payment password. The available balance arrives as the
 * "gold" intent extra and is kept in mGold. Tapping an amount tile stores its tag as the integer
 * mMoney. The submit button validates the fields and opens PwdInputDialogFragment, whose confirm
 * callback validates again and passes a parameter map to ApiUtils.requestWithDraw. Replies arrive
 * as EventBus events on the main thread, so the activity is registered from onCreate until
 * onDestroy.
 */
package com.gd.mall.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.fragment.PwdInputDialogFragment;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.WithDrawEvent;
import com.gd.mall.utils.ActivityUtils;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawDepositActivity extends BasicActivity {

    @BindView(R.id.tv_money)
    TextView  tvMoney;
    @BindView(R.id.layout_30)
    FrameLayout layout30;
    @BindView(R.id.layout_50)
    FrameLayout layout50;
    @BindView(R.id.layout_100)
    FrameLayout layout100;
    @BindView(R.id.layout_200)
    FrameLayout layout200;
    @BindView(R.id.layout_500)
    FrameLayout layout500;
    @BindView(R.id.et_zhifubao)
    EditText etZhifubao;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_tixian_money)
    TextView tvTixianMoney;
    @BindView(R.id.btn_tixian)
    Button btnTixian;

    //当前可提现金额
    private double mGold;
    //当前提现金额
    private int mMoney;

    @Override
    public int getContentViewId() {
        return R.layout.withdraw_acitivty;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//必须调用的方法 ，不可删除
        // EventBus only delivers these replies to registered subscribers, so registration must be
        // in place before a request's reply is posted. Otherwise WithDrawEvent or
        // MoneyBalanceEvent is not received here. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @OnClick({R.id.back, R.id.layout_30, R.id.layout_50, R.id.layout_100, R.id.layout_200, R.id.layout_500, R.id.btn_tixian,R.id.btn_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_detail:
                //提现明细
                startActivityNoParam(WithDrawDetailActivity.class);
                break;
            case R.id.layout_30:
            case R.id.layout_50:
            case R.id.layout_100:
            case R.id.layout_200:
            case R.id.layout_500:
                // Each tile's value comes from its view tag, parsed as an int; a tile tagged "100"
                // sets mMoney to 100 and shows it in tvTixianMoney. A non-numeric tag would make
                // parseInt throw.
                ActivityUtils.hideSoftInput(this);
                tvTixianMoney.setText("已选提现金额：" + view.getTag().toString() + "元");
                mMoney = Integer.parseInt(view.getTag().toString());
                break;
            case R.id.btn_tixian:
                String alipayName = etZhifubao.getText().toString().trim();
                String realName = etName.getText().toString().trim();
                int money = mMoney;

                // Checks run in order and only the first failure is shown. mMoney is an int
                // compared against the double mGold, so 100 against an mGold of 99.5 is rejected.
                if (TextUtils.isEmpty(alipayName)) {
                    showMessage("请输入您的支付宝账号");
                    etZhifubao.requestFocus();
                } else if (TextUtils.isEmpty(realName)) {
                    showMessage("请输入您的姓名");
                    etName.requestFocus();
                } else if (money == 0) {
                    showMessage("请选择提现金额");
                } else if (money > mGold) {
                    showMessage("提现金额不能大于可提金额");
                } else {
                    showEditDiaolg();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // Without a "gold" extra, mGold is 0, and every tile then fails the money > mGold check.
        mGold = getIntent().getDoubleExtra("gold", 0);
        tvMoney.setText(CommonUtils.formatMoney(mGold));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 账号提现信息
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WithDrawEvent event) {
        endWait();
        // Success needs both resCode 1 and non-null data, and the data's text becomes the toast.
        // Any other reply shows resDesc and keeps the screen open.
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {

            showMessage(event.getResult().getData().toString());
            finish();
            //提现成功后需要刷新个人中心余额
            ApiUtils.getInstance().requestMoneyBalance();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * 输入支付密码弹窗
     */
    private void showEditDiaolg() {
        PwdInputDialogFragment fragment = new PwdInputDialogFragment();
        fragment.setListener(new PwdInputDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(String pwd) {

                //防止按钮重复点击
                if (CommonUtils.isFastClick()) {
                    return;
                }

                // withDraw re-reads the fields when the password is confirmed, so edits made while
                // the dialog was open are what gets sent.
                withDraw(pwd );
            }
        });

        fragment.show(getSupportFragmentManager(), "PwdDialogFragment");
    }

    private void withDraw(String payPwd) {
        // With no network, only a toast through the application context is shown and no request is
        // made.
        if (ApiUtils.isNetworkAvailable()) {
            String alipayName = etZhifubao.getText().toString().trim();
            String realName = etName.getText().toString().trim();
            int money = mMoney;

            if (TextUtils.isEmpty(alipayName)) {
                showMessage("请输入您的支付宝账号");
                etZhifubao.requestFocus();
            } else if (TextUtils.isEmpty(realName)) {
                showMessage("请输入您的姓名");
                etName.requestFocus();
            } else if (money == 0) {
                showMessage("请选择提现金额");
            } else if (money > mGold) {
                showMessage("提现金额不能大于可提金额");
            } else {
                //开始提现请求
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("realName", realName);
                paramsMap.put("alipayName", alipayName);
                // The amount goes into the map as a boxed Integer, not a formatted string.
                paramsMap.put("money", money);
                paramsMap.put("payPwd", payPwd);

                ApiUtils.getInstance().requestWithDraw(paramsMap);
            }

        } else {
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 账号余额更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        endWait();
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            // If gold parses as a double, both mGold and the label are updated. If it does not,
            // the raw string is shown and mGold keeps its previous value, so later checks still
            // use the old balance.
            String gold = event.getResult().getData().getGold();
            try {
                double money = Double.parseDouble(gold);
                mGold = money;
                tvMoney.setText(CommonUtils.formatMoney(money));
            } catch (Exception e) {
                tvMoney.setText(gold);
            }
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }
}
