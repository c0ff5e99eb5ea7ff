/*
 * Withdraws points to a bank card. The caller passes the available balance and a score type (1 or
 * 2), the screen loads the user's saved withdrawal details, and the user confirms with a payment
 * password. For type 1, edits to etMoney are debounced through a Handler for 500 ms and then sent
 * to ask the server for the after-tax amount. Each query carries an incrementing requestId, and
 * only the reply to the latest query is shown. The withdraw button validates the fields locally
 * and opens PwdInputDialogFragment; confirming it calls startWithdraw, which builds and sends the
 * request. Every reply comes back as a main-thread EventBus event while the activity is
 * registered, from onCreate to onDestroy.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.fragment.PwdInputDialogFragment;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.WithdrawUserInfoResultBody;
import com.gd.mall.event.GetCalGoldWithdrawEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.WithDrawEvent;
import com.gd.mall.event.WithDrawUserInfoEvent;
import com.gd.mall.utils.ActivityUtils;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.view.AmountEditText;
import com.gd.mall.view.ListSpinner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****
 * 提现到银行卡
 *
 */

public class WithdrawWithBankActivity extends BasicActivity {

    /**
     * These are the values of the "type" request parameter: mScoreType 1 maps to "1" and 2 maps to
     * "2".
     */
    public static final String SCORETYPE_REWARD = "1";
    public static final String SCORETYPE_STORE = "2";

    @BindView(R.id.et_money)
    AmountEditText etMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.et_ali_account)
    EditText etAliAccount;
    @BindView(R.id.et_ali_name)
    EditText etAliName;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    /**
     * 账户名
     */
    @BindView(R.id.et_realname)
    EditText etRealname;
    /**
     * 开户行
     */
    @BindView(R.id.sp_bank)
    ListSpinner spBank;
    /**
     * 密保问题
     */
    @BindView(R.id.sp_question)
    ListSpinner spQuestion;
    /**
     * 开户地址
     */
    @BindView(R.id.et_bank_address)
    EditText etBankAddress;
    /**
     * 银行交易卡号
     */
    @BindView(R.id.et_bank_sn)
    EditText etBankSn;
    /**
     * 密保答案
     */
    @BindView(R.id.et_answer)
    EditText etAnswer;

    @BindView(R.id.et_note)
    EditText etNote;
    /**
     * 税后金额
     */
    @BindView(R.id.et_real_money)
    TextView etRealMoney;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 提现的分数类型
     */
    private int mScoreType;
    /***
     * 提现余额
     */
    private double mMoney;

    /**
     * Set by the WithDrawUserInfoEvent handler and null until then. startWithdraw refuses to send
     * while it is null because userOfBankId is read from it.
     */
    private WithdrawUserInfoResultBody mWithdrawUserInfo;

    /**
     * 计算税后实际提现金额 消息
     */
    private final int MSG_QUERY_MONEY = 10001;
    /***
     * 请求id
     */
    private AtomicInteger requestId = new AtomicInteger(1);

    /**
     * Created with the no-argument constructor during activity construction, so it handles
     * messages on the main thread. Each MSG_QUERY_MONEY first raises requestId, for example from 1
     * to 2, so a later GetCalGoldWithdrawEvent still carrying 1 is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QUERY_MONEY:
                    String money = msg.obj.toString();
                    // This local requestId shadows the field, which is why the field is reached
                    // through WithdrawWithBankActivity.this.
                    int requestId = WithdrawWithBankActivity.this.requestId.addAndGet(1);
                    // The type argument is fixed at "1". This matches initAllMembersView, which
                    // installs the amount listener only when mScoreType is 1.
                    ApiUtils.getInstance().getCalGoldWithdraw(money, "1", requestId);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 显示规则说明
     */
    @BindView(R.id.layout_rule)
    View tvRule;


    /***
     * 启动方法
     * @param activity
     * @param money
     * @param scoreType
     * @param requestCode
     */
    public static void startActivity(Activity activity, double money, int scoreType, int requestCode) {
        // Users known to have no payment password are sent to UserInfoEditActivity instead. When
        // getUserInfo() returns null, this check passes and the withdrawal screen opens.
        if (MyApplication.getUserInfo() != null && !MyApplication.getUserInfo().isHasPayPwd()) {
            activity.startActivity(new Intent(activity, UserInfoEditActivity.class));
            Toast.makeText(activity,"请先设置支付密码",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, WithdrawWithBankActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("scoreType", scoreType);
        // Started for a result so that the caller receives RESULT_OK after a successful
        // withdrawal.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdraw_bank;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @OnClick({R.id.back, R.id.btn_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_withdraw:
                //防止按钮重复点击
                if (CommonUtils.isFastClick()) {
                    return;
                }
                //提现
                withdraw();
                break;
        }
    }

    /***
     * 提现(弹出对话框前 判断相关 条件)
     */
    private void withdraw() {
        // The empty check uses the trimmed text and the parse uses the raw text;
        // Double.parseDouble ignores surrounding whitespace itself. Any parse failure falls into
        // the catch below, so no message is shown.
        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            showMessage("请输入提现金额");
            return;
        }
        try {
            double money = Double.parseDouble(etMoney.getText().toString());
            if (money == 0) {
                showMessage("请输入提现金额");
                return;
            }
            // An amount of 150.5 against an mMoney of 150 is rejected.
            if (money > mMoney) {
                showMessage("提现金额不能大于可提现金额");
                return;
            }
            if (TextUtils.isEmpty(etRealname.getText().toString().trim())) {
                showMessage("请输入开户名");
                return;
            }
            if (TextUtils.isEmpty(etBankAddress.getText().toString().trim())) {
                showMessage("请输入开户地址");
                return;
            }
            if (TextUtils.isEmpty(etBankSn.getText().toString().trim())) {
                showMessage("请输入银行卡号");
                return;
            }
            if (TextUtils.isEmpty(etAliName.getText().toString().trim())) {
                showMessage("请输入支付宝姓名");
                return;
            }
            if (TextUtils.isEmpty(etAliAccount.getText().toString().trim())) {
                showMessage("请输入支付宝账号");
                return;
            }
            // The parsed amount is fixed here and captured by the dialog. Editing etMoney while
            // the dialog is open does not change the amount sent, even though the other fields are
            // read again in startWithdraw.
            showEditDiaolg(money);
        } catch (Exception e) {
            //不处理
        }

    }

    /****
     * 开始提现
     */
    private void startWithdraw(double money, String payPwd) {
        if (mWithdrawUserInfo == null) {
            showMessage("获取提现信息失败，请稍后重试");
            return;
        }
        HashMap<String, Object> valuemap = new HashMap<>();
        // Any mScoreType other than 1 or 2 leaves "type" out of the map.
        if (mScoreType == 1) {//资金奖金
            valuemap.put("type", SCORETYPE_REWARD);
        } else if (mScoreType == 2) { //店铺积分
            valuemap.put("type", SCORETYPE_STORE);
        }
        valuemap.put("reflectMoney", CommonUtils.round(money, 2));
        valuemap.put("userOfBankId", mWithdrawUserInfo.userOfBankId);
        valuemap.put("bankUserName", etRealname.getText().toString().trim());
        valuemap.put("hankOpenAddress", etBankAddress.getText().toString().trim());
        valuemap.put("bankType", spBank.getChoosedID());
        valuemap.put("bankUserNo", etBankSn.getText().toString().trim());
        valuemap.put("payPwd", payPwd);
        valuemap.put("messageContent", etNote.getText().toString().trim());
        // The keys mirror updateView: alipayName fills etAliAccount and userName fills etAliName,
        // so saved values go back under the same keys.
        valuemap.put("alipayName", etAliAccount.getText().toString().trim());
        valuemap.put("userName", etAliName.getText().toString().trim());
        // The button stays disabled until a WithDrawEvent, WithDrawUserInfoEvent or network-error
        // handler enables it again.
        btnWithdraw.setEnabled(false);
        startWait();
        ApiUtils.getInstance().requestWithDrawBank(valuemap);
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        mMoney = getIntent().getDoubleExtra("money", 0);
        // A missing extra defaults to 1, which selects the bonus branch with the after-tax
        // preview.
        mScoreType = getIntent().getIntExtra("scoreType", 1);
        if (mScoreType == 1) {//资金积分
            tvTitle.setText("奖金积分提现");
            etMoney.setHint("请输入提现金额(需100整数倍)");
            ApiUtils.getInstance().requestWithDrawUserInfo("1");
            tvRule.setVisibility(View.VISIBLE);
            etRealMoney.setVisibility(View.VISIBLE);
            etMoney.setListener(new AmountEditText.AmountChangeListener() {
                @Override
                public void onAmountChanged(String money) {
                    // Removing any pending query before scheduling a new one means a burst of
                    // edits sends a single request. Typing 1, 10 and 100 within 500 ms queries
                    // only "100". Clearing the field empties the preview without a request.
                    mHandler.removeMessages(MSG_QUERY_MONEY);
                    if (!TextUtils.isEmpty(money)) {
                        Message message = new Message();
                        message.what = MSG_QUERY_MONEY;
                        message.obj = money;
                        mHandler.sendMessageDelayed(message, 500);
                    } else {
                        etRealMoney.setText("");
                    }
                }
            });
        } else {//店铺积分
            tvTitle.setText("网店收益积分提现");
            ApiUtils.getInstance().requestWithDrawUserInfo("2");
            tvRule.setVisibility(View.GONE);
            etRealMoney.setVisibility(View.GONE);
        }
        tvMoney.setText("可提现金额：" + CommonUtils.formatMoney(mMoney));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * 提现信息
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WithDrawEvent event) {
        endWait();
        // The button is re-enabled on every result, success or failure, undoing the disable in
        // startWithdraw.
        btnWithdraw.setEnabled(true);
        if (event.getResult().getResCode() == 1) {
            showMessage(event.getResult().getResDesc());
            // RESULT_OK is set before finish so the caller started through startActivityForResult
            // can react.
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * 提现者信息
     ***/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WithDrawUserInfoEvent event) {
        endWait();
        btnWithdraw.setEnabled(true);
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            // The cast assumes this event's data is a WithdrawUserInfoResultBody, and updateView
            // then reads it directly.
            mWithdrawUserInfo = (WithdrawUserInfoResultBody) event.getResult().getData();
            updateView();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /***
     * 网络错误
     *
     * @param netWorkErrorEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent netWorkErrorEvent) {
        endWait();
        // A network error re-enables the button no matter which request failed, so a failed
        // withdrawal can be retried.
        btnWithdraw.setEnabled(true);
    }


    /*****
     * 显示列表数据
     */
    private void updateView() {
        // Both lists are loaded before setChoosedID runs on spBank, so the saved bank id is
        // applied once spBank has its list.
        spBank.setDada(mWithdrawUserInfo.bankList);
        spQuestion.setDada(mWithdrawUserInfo.questionList);
        etRealname.setText(mWithdrawUserInfo.bankUserName);
        etBankAddress.setText(mWithdrawUserInfo.hankOpenAddress);
        etBankSn.setText(mWithdrawUserInfo.bankUserNo);
        etAliAccount.setText(mWithdrawUserInfo.alipayName);
        spBank.setChoosedID(mWithdrawUserInfo.userOfBankId);
        etAliName.setText(mWithdrawUserInfo.userName);
    }



    /**
     * 输入支付密码弹窗
     */
    private void showEditDiaolg(final double money) {
        PwdInputDialogFragment fragment = new PwdInputDialogFragment();
        fragment.setListener(new PwdInputDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(String pwd) {
                //防止按钮重复点击
                if (CommonUtils.isFastClick()) {
                    return;
                }
                startWithdraw(money, pwd);
                // The keyboard is hidden after the request has been sent and the wait indicator
                // has been started.
                ActivityUtils.hideSoftInput(WithdrawWithBankActivity.this);
            }
        });
        fragment.show(getSupportFragmentManager(), "PwdDialogFragment");
    }

    /***
     * 提现税后金额
     ***/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetCalGoldWithdrawEvent event) {
        // Only the reply to the newest query is shown. If queries 2 and 3 are in flight and the
        // reply for 2 arrives last, it is dropped because requestId is already 3.
        if (event.result != null && event.result.resCode == 1 && event.requestId == requestId.get()) {
            etRealMoney.setText("税后实际提现金额：" + event.result.getData().toString());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending debounced query is dropped when the activity is finishing, so no after-tax
        // request is sent after the user leaves.
        if (isFinishing()) {
            mHandler.removeMessages(MSG_QUERY_MONEY);
        }
    }
}
