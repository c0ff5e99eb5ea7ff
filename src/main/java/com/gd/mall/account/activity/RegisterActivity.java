/*
 * A registration form that collects phone, login name, login and pay passwords, member name, SMS
 * code and an optional recommender. The fields are validated locally and sent as a
 * RegisterRequestBody through ApiUtils. The SMS button starts a countdown driven by mHandler
 * re-posting itself once a second, and a failed GetSmsCodeEvent cuts it short. Successful
 * registration stores the returned user info, marks the user logged in and returns to
 * MainActivity. ButterKnife binds the views in ContentView, and onDestroy clears both EventBus
 * registration and pending handler messages.
 */
package com.gd.mall.account.activity;

import android.content.Intent;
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

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.RegisterRequestBody;
import com.gd.mall.event.GetSmsCodeEvent;
import com.gd.mall.event.RegisterEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends TitleBarBasicActivity {

    /**
     * Countdown tick interval in milliseconds.
     */
    private static final int DELAY_TIME = 1000;

    @BindView(R.id.et_phone)
    public EditText mPhoneEditText;
    @BindView(R.id.et_user_name)
    public EditText mUserNameText;
    @BindView(R.id.et_password)
    public EditText mPasswordText;
    @BindView(R.id.et_pay_password)
    public EditText mPayPasswordText;
    @BindView(R.id.see_pwd)
    public CheckBox mSeePwd_cb;
    @BindView(R.id.see_pay_pwd)
    public CheckBox mSeePayPwd_cb;
    @BindView(R.id.et_recommend_name)
    public EditText mRecommendNameText;
    @BindView(R.id.et_sms_code)
    public EditText mSmsCodeEt;
    @BindView(R.id.et_vip_name)
    public EditText mVipNameEt;
    @BindView(R.id.btn_register)
    public Button mRegisterBtn;
    @BindView(R.id.et_sms_button)
    public Button mGetCodeBtn;

    /**
     * Seconds left on the SMS button; reset to 60 once the countdown passes zero.
     */
    private int mTimeCnt = 60;

    /**
     * Each tick decrements mTimeCnt first. While it is 0 or more, the button shows the count and
     * the next tick is scheduled. Below 0, the button is re-enabled, relabelled and the counter
     * reset. From 60, ticks 1 to 60 show 59 down to 0, and tick 61 re-enables the button, so it
     * stays disabled about 61 seconds.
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

    /**
     * Label is the reget_sms_code string followed by the count in parentheses.
     */
    private String getCntText() {
        return getResources().getString(R.string.reget_sms_code) + "(" + mTimeCnt + ")";
    }

    /**
     * The bound view fields are null until ButterKnife.bind runs, so the phone filter and checkbox
     * listeners must come after it.
     */
    @Override
    public View ContentView() {
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.register_activity_layout, null);
        ButterKnife.bind(this, view);
        setTitle("注册");
        // Caps the phone field at 11 characters. Combined with the length check in getSmsCode,
        // this means exactly 11 characters are accepted there.
        mPhoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Checked shows the login password as plain text and unchecked masks it again. The
        // pay-password checkbox below does the same for its own field.
        mSeePwd_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 记录光标位置
                int index = mPasswordText.getSelectionStart();
                if (isChecked) {
                    mPasswordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 重新设置光标
                mPasswordText.setSelection(index);

            }
        });

        mSeePayPwd_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 记录光标位置
                int index = mPayPasswordText.getSelectionStart();
                if (isChecked) {
                    mPayPasswordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPayPasswordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 重新设置光标
                mPayPasswordText.setSelection(index);
            }
        });
        ApiUtils.getInstance().requestImgVerifyCodeData();
        return view;
    }

    /**
     * ButterKnife routes both the register button and the SMS button to this one handler.
     */
    @OnClick({R.id.btn_register, R.id.et_sms_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.et_sms_button:
                getSmsCode();
                break;
        }
    }

    /**
     * The client check only needs a leading "1" and at least 11 characters, which, given the
     * 11-character cap, means 11 characters starting with 1. The button is disabled and the
     * countdown started before the request is sent, so further taps send nothing until the
     * countdown ends.
     */
    private void getSmsCode() {

        String phoneNumberStr = mPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumberStr)) {
            showMessage("电话号码不能为空");
            return;
        } else if (phoneNumberStr.startsWith("1") && phoneNumberStr.length() >= 11) {
            mGetCodeBtn.setEnabled(false);
            mHandler.sendEmptyMessageDelayed(1, DELAY_TIME);
            ApiUtils.getInstance().requestRegisterSMSCode(phoneNumberStr, "");
        } else {
            showMessage("请输入正确的电话号码");
        }
    }

    /**
     * Fields are checked in this order: phone, login name, login password, pay password, member
     * name, SMS code. The first failure shows its message and returns, so the user sees one error
     * at a time. The recommender is not checked and may be empty. Every value is trimmed, so
     * passwords lose leading and trailing spaces before sending.
     */
    private void register() {
        String phoneNumberStr = mPhoneEditText.getText().toString().trim();
        String usernameStr = mUserNameText.getText().toString().trim();
        String passwordStr = mPasswordText.getText().toString().trim();
        String payPasswordStr = mPayPasswordText.getText().toString().trim();
        String recommendStr = mRecommendNameText.getText().toString().trim();
        String code = mSmsCodeEt.getText().toString().trim();
        String name = mVipNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumberStr)) {
            showMessage("手机号不能为空！");
            return;
        } else if (!ValidateUtils.isValidPhone(phoneNumberStr)) {
            showMessage("请输入正确的电话号码");
            return;
        }

        if (TextUtils.isEmpty(usernameStr)) {
            showMessage("用户名不能为空！");
            return;
        } else if (!ValidateUtils.isValidUsername(usernameStr)) {
            showMessage("请输入正确的用户名");
            return;
        }

        if (TextUtils.isEmpty(passwordStr)) {
            showMessage("登录密码不能为空！");
            return;
        } else if (!ValidateUtils.isNonChinese(passwordStr)) {
            showMessage("请输入正确的登录密码");
            return;
        }

        if (TextUtils.isEmpty(payPasswordStr)) {
            showMessage("支付密码不能为空！");
            return;
        } else if (!ValidateUtils.isNonChinese(payPasswordStr)) {
            showMessage("请输入正确的支付密码");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showMessage("会员姓名不能为空！");
            return;
        } else if (!ValidateUtils.isChineseName(name)) {
            showMessage("请输入正确的会员姓名！");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showMessage("验证码不能为空！");
            return;
        } else if (!ValidateUtils.isSixDigits(code)) {
            showMessage("请输入正确的短信验证码！");
            return;
        }
        RegisterRequestBody body = new RegisterRequestBody();
        body.setLoginName(usernameStr);
        body.setPwd(passwordStr);
        body.setPayPwd(payPasswordStr);
        body.setPhone(phoneNumberStr);
        body.setRecommend(recommendStr);
        body.setCode(code);
        body.setUserName(name);

        // Shows the wait state; endWait in onEvent(RegisterEvent) is what clears it.
        startWait();
        ApiUtils.getInstance().requestRegister(body);
    }

    /**
     * endWait runs first so the wait state clears even for a null result. On resCode 1, user data
     * and the login flag are saved before navigating. If MainActivity is already in the task,
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above it, including this one. Other codes show
     * the server's resDesc.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterEvent event) {
        endWait();
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            showMessage("注册成功");
            MyApplication.saveUserInfoRecord(event.getResult().getData());
            MyApplication.setLogin(true);
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * On failure, setting mTimeCnt to 0 makes the next tick drop it to -1. That re-enables the
     * button about a second later instead of after the full countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSmsCodeEvent event) {
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            showMessage("短信验证码发送成功");
        } else {
            showMessage(event.getResult().getResDesc());
            mTimeCnt = 0;
        }
    }

    /**
     * Removing all pending messages stops the countdown from touching the button after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
