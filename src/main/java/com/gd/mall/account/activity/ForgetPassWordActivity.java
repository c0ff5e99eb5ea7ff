/*
 * Password-reset screen: the user enters a username, a new password and an SMS code, requests the
 * code, and submits the reset. Requesting the code disables its button and starts a
 * once-per-second Handler countdown in mTimeCnt. ApiUtils results return as ResetPwdSMSCodeEvent
 * and ResetPwdEvent on the main thread. A failed code request zeroes the countdown so the button
 * comes back early. EventBus registration happens in onCreate and is undone in onDestroy, together
 * with any pending countdown messages.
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
import com.gd.mall.event.ResetPwdEvent;
import com.gd.mall.event.ResetPwdSMSCodeEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码界面
 */

public class ForgetPassWordActivity extends TitleBarBasicActivity {

    /**
     * Interval in milliseconds between countdown ticks.
     */
    private static final int DELAY_TIME = 1000;
    @BindView(R.id.et_vip_name)
    public EditText mPhoneEt;
    @BindView(R.id.new_pwd)
    public EditText mNewPassEt;
    @BindView(R.id.et_sms_code)
    public EditText mSMSCodeEt;
    @BindView(R.id.et_sms_button)
    public Button mSMSBtn;
    @BindView(R.id.see_pwd)
    public CheckBox mSeePwd_cb;

    @BindView(R.id.btn_reset_pass)
    public Button mResetBtn;

    /**
     * 短信验证码倒计时显示
     */
    private int mTimeCnt = 60;

    /**
     * Button label during the countdown, e.g. mTimeCnt 15 gives the reget_sms_code string followed
     * by "(15)".
     */
    private String getCntText() {
        return getResources().getString(R.string.reget_sms_code) + "(" + mTimeCnt + ")";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is sent, so the code and reset results can be received.
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        View root = View.inflate(this, R.layout.forget_password_activity_layout, null);
        ButterKnife.bind(this, root);
        setTitle("找回密码");
        initView(root);
        return root;
    }


    /**
     * Sets up the new-password visibility toggle and requests the image verification code data
     * when the view is built.
     */
    private void initView(View root) {
        mSeePwd_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                // The cursor position is saved and restored because swapping the transformation
                // method moves it.
                int index = mNewPassEt.getSelectionStart();
                if (state) {
                    mNewPassEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mNewPassEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mNewPassEt.setSelection(index);
            }
        });

        //请求图片验证码接口
        ApiUtils.getInstance().requestImgVerifyCodeData();
    }

    /**
     * Only emptiness is checked here. The username format is validated later, in doResetPwd.
     */
    private void getSmsCode() {
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage("用户名不能为空");
            return;
        }

        //请求验证码接口
        ApiUtils.getInstance().requestResetPwdCode(phone, "");

        // The button stays disabled until the handler counts below zero, so repeated taps cannot
        // start a second countdown.
        mSMSBtn.setEnabled(false);// 禁用按钮
        mHandler.sendEmptyMessageDelayed(1, DELAY_TIME);// handler延迟发送消息
    }

    @OnClick({R.id.et_sms_button, R.id.btn_reset_pass})
    public void onClick(View view) {
        // Ids other than the two bound buttons are ignored.
        switch (view.getId()) {
            case R.id.et_sms_button:
                getSmsCode();
                break;
            case R.id.btn_reset_pass:
                doResetPwd();
                break;
        }
    }

    private void doResetPwd() {
        String phones = mPhoneEt.getText().toString().trim();
        String newpass = mNewPassEt.getText().toString().trim();
        String smscode = mSMSCodeEt.getText().toString().trim();

        if (TextUtils.isEmpty(phones)) {
            showMessage("用户名不能为空！");
            return;
        }

        if (!ValidateUtils.isValidUsername(phones)) {
            showMessage("请输入正确的用户名！");
            return;
        }

        if (TextUtils.isEmpty(newpass)) {
            showMessage("新密码不能为空！");
            return;
        }

        // Unlike registration, no minimum password length is enforced. Only the non-Chinese rule
        // and the non-empty check apply.
        if (!ValidateUtils.isNonChinese(newpass)) {
            showMessage("请输入符合要求的新登路密码！");
            return;
        }

        if (TextUtils.isEmpty(smscode)) {
            showMessage("短信验证码不能为空！");
            return;
        }

        if (!ValidateUtils.isSixDigits(smscode)) {
            showMessage("请输入正确的短信验证码！");
            return;
        }

        // No wait indicator is shown. The outcome arrives as a ResetPwdEvent.
        ApiUtils.getInstance().requestResetPwd(phones, smscode, newpass);
    }

    /**
     * 重置密码成功的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetPwdEvent event) {
        // A missing result is ignored without a message.
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            showMessage("重置成功");
            finish();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * 获取短信验证码成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetPwdSMSCodeEvent event) {
        if (event.getResult() == null) {
            return;
        }
        // On failure the count is zeroed, so the next tick goes to -1 and re-enables the button
        // about one second later.
        if (event.getResult().getResCode() == 1) {
            showMessage("获取验证码成功");
        } else {
            // 为防止一直计时不会为0 做的处理
            mTimeCnt = 0;
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * 短信验证码倒计时
     */
    private Handler mHandler = new Handler() {
        // Same countdown as registration: 60 ticks show 59 down to 0, then the 61st tick, about 61
        // s after the click, restores the button and resets the count to 60.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mTimeCnt--;
            if (mTimeCnt < 0) {
                mSMSBtn.setEnabled(true);
                mSMSBtn.setText("获取验证码");
                mTimeCnt = 60;
            } else {
                mSMSBtn.setText(getCntText());
                sendEmptyMessageDelayed(1, DELAY_TIME);
            }
        }
    };

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes pending ticks so the handler does not update the button after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
