/*
 * Screen for resetting the payment password. The user enters a user name and asks for an SMS code,
 * then enters the new password and that code and submits. Requests go out through ApiUtils, and
 * their results come back as EventBus events handled on the main thread. The activity registers
 * for those events in onCreate and unregisters in onDestroy. While a code request is pending, a
 * Handler keeps the SMS button disabled and runs a per-second countdown on its label.
 */
package com.gd.mall.account.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.event.ResetPwdSMSCodeEvent;
import com.gd.mall.event.ResetTradePwdEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetTradePwdActivity extends TitleBarBasicActivity {
    /**
     * Interval between countdown ticks, in milliseconds.
     */
    private static final int DELAY_TIME = 1000;

    @BindView(R.id.et_vip_name)
    public EditText mPhoneEt;
    @BindView(R.id.new_pwd)
    public EditText mNewPassEt;
    @BindView(R.id.et_sms_code)
    public EditText mSMSCodeEt;
    @BindView(R.id.btn_reset_pass)
    public Button mResetBtn;
    @BindView(R.id.et_sms_button)
    public Button mSMSBtn;
    @BindView(R.id.see_pwd)
    public CheckBox mSeePwd_cb;

    /**
     * Seconds left on the SMS countdown. The handler counts from 60 down to 0, showing 59 through
     * 0, and resets the value to 60 when it passes below zero.
     */
    private int mTimeCnt = 60;

    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the activity.
     * Every message is treated as a tick, whatever its what value.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mTimeCnt--;
            // Reaching -1 ends the countdown about 61 seconds after the click. The button is
            // re-enabled, the counter is reset for the next request, and because no further
            // message is scheduled the loop stops.
            if (mTimeCnt < 0) {
                mSMSBtn.setEnabled(true);
                mSMSBtn.setText("获取验证码");
                mTimeCnt = 60;
                return;
            }

            mSMSBtn.setText(getCntText());
            sendEmptyMessageDelayed(1, DELAY_TIME);
        }
    };

    /**
     * Builds the button label, e.g. the reget_sms_code string followed by "(59)".
     */
    private String getCntText() {
        return getResources().getString(R.string.reget_sms_code) + "(" + mTimeCnt + ")";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.forget_trade_pwd_activity_layout, null);
        // Binding has to happen before initView, which uses mSeePwd_cb and mNewPassEt.
        ButterKnife.bind(this, view);
        setTitle("找回支付密码");
        initView(view);
        return view;
    }

    private void initView(View view) {
        mSeePwd_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                //获取EditText的光标位置
                int index = mNewPassEt.getSelectionStart();
                if (isChecked) {
                    // 显示明文密码
                    mNewPassEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mNewPassEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the caret back at the index saved before the transformation method was
                // swapped.
                mNewPassEt.setSelection(index);
            }
        });

        ApiUtils.getInstance().requestImgVerifyCodeData();
    }

    /**
     * Only emptiness is checked here, not ValidateUtils.isValidUsername. The button is disabled
     * and the first tick is scheduled right after the asynchronous request is sent, without
     * waiting for its result.
     */
    private void getSmsCode() {
        String userName = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showMessage("用户名不能为空");
            return;
        }

        ApiUtils.getInstance().requestResetPwdCode(userName, "");

        mSMSBtn.setEnabled(false);
        mHandler.sendEmptyMessageDelayed(1, DELAY_TIME);
    }

    /**
     * Both buttons share this handler, and the view id picks the action.
     */
    @OnClick({R.id.btn_reset_pass, R.id.et_sms_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_pass:
                doResetPwd();
                break;
            case R.id.et_sms_button:
                getSmsCode();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, which shows its own message. The
     * order is user name present and valid, then password present and passing isNonChinese, then
     * SMS code present and passing isSixDigits.
     */
    private void doResetPwd() {
        String userName = mPhoneEt.getText().toString().trim();
        String userPwd = mNewPassEt.getText().toString().trim();
        String userSMSCode = mSMSCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showMessage("用户名不能为空！");
            return;
        }

        if (!ValidateUtils.isValidUsername(userName)) {
            showMessage("请输入正确的用户名！");
            return;
        }

        if (TextUtils.isEmpty(userPwd)) {
            showMessage("新密码不能为空！");
            return;
        }

        if (!ValidateUtils.isNonChinese(userPwd)) {
            showMessage("请输入符合要求的新登路密码！");
            return;
        }

        if (TextUtils.isEmpty(userSMSCode)) {
            showMessage("短信验证码不能为空！");
            return;
        }
        if (!ValidateUtils.isSixDigits(userSMSCode)) {
            showMessage("请输入正确的短信验证码！");
            return;
        }
        ApiUtils.getInstance().requestResetTradePwd(userName, userSMSCode, userPwd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetTradePwdEvent event) {
        // A null result is ignored without any message.
        if (event.getResult() == null) {
            return;
        }

        // A result code of 1 counts as success and closes the screen. Any other code shows the
        // server's description.
        if (event.getResult().getResCode() == 1) {
            showMessage("重置成功");
            finish();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetPwdSMSCodeEvent event) {
        if (event.getResult() == null) {
            return;
        }

        if (event.getResult().getResCode() == 1) {
            showMessage("获取验证码成功");
        } else {
            // Setting the counter to 0 makes the next tick decrement it to -1, which re-enables
            // the button within a second instead of waiting out the countdown.
            mTimeCnt = 0;
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing pending messages stops the countdown, so the handler never touches mSMSBtn
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
