/*
 * Phone-number registration screen: the user enters a phone number, password and SMS code,
 * requests the code, and submits the registration. The code request disables its button and starts
 * a once-per-second Handler countdown kept in mTimeCnt. ApiUtils calls return asynchronously as
 * GetSmsCodeEvent and RegisterEvent, which EventBus delivers on the main thread. The SMS-result
 * handler can shorten the countdown by zeroing mTimeCnt. The EventBus registration made in
 * ContentView and the pending countdown messages are both released in onDestroy.
 */
package com.gd.mall.account.activity;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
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
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.event.GetSmsCodeEvent;
import com.gd.mall.event.RegisterEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ValidateUtils;
import com.gd.mall.utils.SettingsPreferences;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FastRegisterActivity extends TitleBarBasicActivity {

    /**
     * Interval in milliseconds between countdown ticks.
     */
    private static final int DELAY_TIME = 1000;
    @BindView(R.id.et_phone)
    public EditText mPhoneEditText;
    @BindView(R.id.et_password)
    public EditText mPasswordText;
    @BindView(R.id.et_sms_code)
    public EditText mSmsCodeEt;
    @BindView(R.id.et_sms_button)
    public Button mGetCodeBtn;
    @BindView(R.id.see_pwd)
    public CheckBox mSeePwd_cb;

    /**
     * 短信验证码倒计时显示
     */
    private int mTimeCnt = 60;

    /**
     * Label for the disabled code button, e.g. mTimeCnt 42 gives the reget_sms_code string
     * followed by "(42)".
     */
    private String getCntText() {
        return getResources().getString(R.string.reget_sms_code) + "(" + mTimeCnt + ")";
    }

    @Override
    public View ContentView() {
        // Subscribing here means events can arrive once the content view is built. onDestroy holds
        // the matching unregister.
        EventBus.getDefault().register(this);
        View layout = View.inflate(this, R.layout.activity_fast_register, null);
        ButterKnife.bind(this, layout);
        setTitle("注册");
        // Caps the phone input at 11 characters, so the length check in getSmsCode effectively
        // requires exactly 11.
        mPhoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mSeePwd_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                // Swapping the transformation method moves the cursor, so its position is saved
                // and restored around the swap.
                int index = mPasswordText.getSelectionStart();
                if (state) {
                    mPasswordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mPasswordText.setSelection(index);
            }
        });
        return layout;
    }

    @OnClick({R.id.btn_register, R.id.et_sms_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_sms_button:
                getSmsCode();
                break;

            case R.id.btn_register:
                register();
                break;

            default:
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode() {
        String phoneNumber = mPhoneEditText.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            showMessage("电话号码不能为空");
            return;
        }

        // This is a looser check than register's ValidateUtils.isValidPhone: any 11 characters
        // starting with "1" pass, so a code can be requested for a number that register later
        // rejects.
        if (!phoneNumber.startsWith("1") || phoneNumber.length() < 11) {
            showMessage("请输入正确的电话号码");
            return;
        }

        // The button stays disabled until the handler counts below zero, so only one countdown
        // chain runs at a time.
        mGetCodeBtn.setEnabled(false);// 禁用按钮
        mHandler.sendEmptyMessageDelayed(1, DELAY_TIME);// handler延迟发送消息

        // The outcome arrives later as a GetSmsCodeEvent. The countdown starts whether or not the
        // request succeeds.
        ApiUtils.getInstance().requestRegisterSMSCode(phoneNumber, "");
    }

    /**
     * 注册
     */
    private void register() {
        String phoneNumber = mPhoneEditText.getText().toString().trim();
        String password = mPasswordText.getText().toString().trim();
        String smsCode = mSmsCodeEt.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            showMessage("手机号不能为空！");
            return;
        }

        if (!ValidateUtils.isValidPhone(phoneNumber)) {
            showMessage("请输入正确的电话号码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showMessage("登录密码不能为空！");
            return;
        }

        if (!ValidateUtils.isNonChinese(password)) {
            showMessage("请输入正确的登录密码");
            return;
        }

        if (password.length() < 6) {
            showMessage("登录密码至少为6个字符");
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            showMessage("验证码不能为空！");
            return;
        }
        if (!ValidateUtils.isSixDigits(smsCode)) {
            showMessage("请输入正确的短信验证码！");
            return;
        }

        // The wait indicator is ended by endWait in the RegisterEvent handler.
        startWait();

        HashMap<String, Object> params = new HashMap<String, Object>();
        // Request fields sent to fastRegister. The password goes in as trimmed text.
        params.put("registerType", "1");
        params.put("phoneNumber", phoneNumber);
        params.put("onePwd", password);
        params.put("code", smsCode);

        ApiUtils.getInstance().fastRegister(params);
    }

    /**
     * 注册
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterEvent event) {
        // endWait runs before the null check, so the indicator closes even when the result is
        // missing.
        endWait();
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            showMessage("注册成功");
            MyApplication.saveUserInfoRecord(event.getResult().getData());
            MyApplication.setLogin(true);

            // Stores the phone number as the last login account but clears the saved password and
            // the remember flag, since no password is persisted here.
            SettingsPreferences.getInstance(getApplicationContext()).putString("LastLoginAccount", mPhoneEditText.getText().toString());
            SettingsPreferences.getInstance(getApplicationContext()).putString("LastLoginPwd", "");
            SettingsPreferences.getInstance(getApplicationContext()).putBoolean("RememberPwd", false);
            finish();
        } else {
            showMessage(event.getResult().getResDesc());
        }

    }

    /**
     * 获取短信验证码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSmsCodeEvent event) {
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            showMessage("短信验证码发送成功");
        } else {
            // The zeroed count makes the next tick decrement to -1, which re-enables the button
            // about one second later instead of after the full countdown.
            showMessage(event.getResult().getResDesc());
            // 为防止一直计时不会为0 做的处理
            mTimeCnt = 0;
        }
    }

    /**
     * Each tick decrements mTimeCnt. At 0 or above it shows the count and schedules the next tick;
     * at -1 it restores the button and resets to 60. Starting from 60, ticks show 59 down to 0,
     * and the 61st tick, about 61 s after the click, re-enables the button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mTimeCnt--;
            if (mTimeCnt < 0) {
                mGetCodeBtn.setEnabled(true);
                mGetCodeBtn.setText("获取验证码");
                mTimeCnt = 60;
            } else {
                mGetCodeBtn.setText(getCntText());
                sendEmptyMessageDelayed(1, DELAY_TIME);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Drops pending ticks so the handler no longer touches views after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
