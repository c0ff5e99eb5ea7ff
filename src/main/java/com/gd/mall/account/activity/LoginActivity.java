/*
 * Login screen that checks the typed account and password, sends them through ApiUtils and handles
 * the LoginEvent posted back on the main thread. On a successful reply it stores the session id,
 * the two first-purchase flags and the logged-in state. It also saves the account and, when
 * remember-password is checked, an encrypted password, then posts ShowLoginInfoEvent and closes,
 * opening MainActivity only if isToMain. ContentView binds the views, restores remembered
 * credentials and closes the screen at once when the user is already logged in. A successful
 * RegisterEvent also closes it.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.DefaultResult;
import com.gd.mall.bean.LoginResultBody;
import com.gd.mall.bean.UserInfoRecord;
import com.gd.mall.event.LoginEvent;
import com.gd.mall.event.RegisterEvent;
import com.gd.mall.event.ShowLoginInfoEvent;
import com.gd.mall.rongyun.RongHelper;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.utils.ValidateUtils;
import com.gd.mall.utils.DesUtils;
import com.gd.mall.utils.SettingsPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public class LoginActivity extends TitleBarBasicActivity {

    @BindView(R.id.et_user_name)
    public EditText mNameEditText;

    @BindView(R.id.et_password)
    public EditText mPasswordEditText;

    @BindView(R.id.btn_login)
    public Button mLogin;

    @BindView(R.id.tv_register)
    public TextView mRegisterTv;

    @BindView(R.id.tv_forgetpassword)
    public TextView mForgetPassWordTv;

    @BindView(R.id.see_pwd)
    public CheckBox mSeePwdCb;

    @BindView(R.id.ln_content)
    LinearLayout mSubLoginLn;

    @BindView(R.id.login_root_ll)
    LinearLayout mLoginContainerLn;

    @BindView(R.id.ck_pwd)
    CheckBox mPwdCheckBox;

    private static final String TAG = "LoginActivity";
    private String mUserName = "";

    /**
     * Intent flag: when true, the screen closes itself as soon as RongHelper reports a connection
     * instead of checking the app's login state.
     */
    public static String FROM_RY = "from_ry"; // 来自融云
    public static String IS_TO_MAIN = "is_to_main";
    /**
     * Read from the IS_TO_MAIN extra; stays true when the extras are absent.
     */
    private boolean isToMain = true; // 登录成功后默认是进入 MainActivity

    /**
     * Both overloads pass isToMain in a Bundle under IS_TO_MAIN; the Context one serves callers
     * that hold no Activity.
     */
    public static void startActivity(Activity activity, boolean isToMain){
        Intent intent = new Intent(activity, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_TO_MAIN, isToMain);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startActivity(Context activity, boolean isToMain){
        Intent intent = new Intent(activity, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_TO_MAIN, isToMain);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so LoginEvent and RegisterEvent replies
        // reach only a live screen.
        EventBus.getDefault().register(this);
        // Uses the containers ButterKnife bound in ContentView; touching the root container hides
        // the keyboard without consuming the touch.
        keepLoginBtnNotOver(mLoginContainerLn,mSubLoginLn);
        mLoginContainerLn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UiUtils.hideSoftInput(LoginActivity.this);
                return false;
            }
        });
    }

    @Override
    public View ContentView() {
        View ContentView = View.inflate(mContext, R.layout.login_activity_layout, null);
        ButterKnife.bind(this, ContentView);
        setTitle("登录");
        Bundle extra = getIntent().getExtras();
        if(extra != null)
            isToMain = extra.getBoolean(IS_TO_MAIN, true);

        mSeePwdCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The caret position is saved and restored around the transformation change so
                // that toggling visibility leaves it where it was.
                int index = mPasswordEditText.getSelectionStart();
                if(isChecked) {
                    mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mPasswordEditText.setSelection(index);
            }
        });
        boolean isFromRy =  getIntent().getBooleanExtra(FROM_RY, false);
        // An already-satisfied login finishes with RESULT_OK right away; the rest of the setup
        // still runs and the view is still returned.
        if(isFromRy) {
            if(RongHelper.isConnected()) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            if(MyApplication.isLogin()) {
                setResult(RESULT_OK);
                finish();
            }
        }

        // 读取上次登录的账户，并填写到控件中
        String lastUserName = SettingsPreferences.getInstance(getApplicationContext()).getString("LastLoginAccount", "");
        if (!TextUtils.isEmpty(lastUserName)) {
            mNameEditText.setText(lastUserName);
        }

        // 读取上次勾选的“记住密码”，并填写到控件中
        boolean rememberPwd = SettingsPreferences.getInstance(getApplicationContext()).getBoolean("RememberPwd", false);
        String encodePwd = SettingsPreferences.getInstance(getApplicationContext()).getString("LastLoginPwd", "");
        // A password is restored only when remember was ticked and a stored value exists; it is
        // stored encrypted and decrypted here with DesUtils.
        if (rememberPwd && !TextUtils.isEmpty(encodePwd)) {
            mPwdCheckBox.setChecked(rememberPwd);
            mPasswordEditText.setText(DesUtils.decrypt(encodePwd));
        }

        return ContentView;
    }

    @OnClick({R.id.btn_login, R.id.tv_forgetpassword, R.id.tv_register})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_login:
                login();
                break;

            case R.id.tv_forgetpassword:
                gotoForgetPassword();
                break;
            case R.id.tv_register:
                gotoRegister();
                break;
        }

    }

    private void gotoForgetPassword() {
        Intent intent = new Intent(mContext, ForgetPassWordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    private void gotoRegister() {
        Intent intent = new Intent(mContext, FastRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 登录
     */
    private void login() {
        // Both fields are trimmed, and the checks run in this order: empty account, account
        // format, empty password, non-Chinese password. The first failure shows its message and
        // stops.
        String account = mNameEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showMessage("用户名不能为空！");
            return;
        }
        if (!ValidateUtils.isValidUsername(account)) {
            showMessage("请输入正确的用户名！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMessage("密码不能为空！");
            return;
        }

        if (!ValidateUtils.isNonChinese(password)) {
            showMessage("请输入正确的密码！");
            return;
        }
        mUserName = account;
        // The wait indicator is ended in onEvent whatever the reply.
        startWait();
        ApiUtils.getInstance().requestLogin(account, password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        endWait();
        // A missing result counts as a failure; code 1 is success, and any other code shows the
        // server's description.
        if(event.getResult() == null) {
            showMessage("登录失败，请重试");
            return;
        }
        if(event.getResult().getResCode() != 1) {		// 登录失败
            showMessage("登录失败：" + event.getResult().getResDesc());
        } else {										// 登录成功
            DefaultResult result = event.getResult();
            if(null != result && !TextUtils.isEmpty(result.getData())) {
                // The data field is a JSON string parsed with fastjson; with empty data nothing is
                // saved and the screen stays open.
                LoginResultBody loginResultBody = JSON.parseObject(result.getData(), LoginResultBody.class);
                MyApplication.saveSid(loginResultBody.sid);
                // 缓存首次购买区域标记
                MyApplication.getCacheManager().addToLocalData("login_isfirstbuyarea_preference", loginResultBody.isFirstBuyArea);
                MyApplication.getCacheManager().pushToPref("login_isfirstbuyarea_preference", loginResultBody.isFirstBuyArea);
                // 缓存首次购买类型
                MyApplication.getCacheManager().addToLocalData("login_firstbuytype_preference", loginResultBody.firstBuyType);
                MyApplication.getCacheManager().pushToPref("login_firstbuytype_preference", loginResultBody.firstBuyType);
                MyApplication.setLogin(true);

                //清空个人信息保存记录
                MyApplication.getCacheManager().removeData(UserInfoRecord.class);
                // 保存到本地，以便下次登录取，无需手动输入
                SettingsPreferences.getInstance(getApplicationContext()).putString("LastLoginAccount", mNameEditText.getText().toString());
                // When remember is unchecked an empty string replaces the saved password, so
                // ContentView restores nothing next time.
                SettingsPreferences.getInstance(getApplicationContext()).putString("LastLoginPwd", mPwdCheckBox.isChecked() ? DesUtils.encrypt(mPasswordEditText.getText().toString()) : "");
                SettingsPreferences.getInstance(getApplicationContext()).putBoolean("RememberPwd", Boolean.valueOf(mPwdCheckBox.isChecked()));

                // The result is set before finish, so a caller that started this screen for a
                // result receives RESULT_OK; MainActivity is opened only when isToMain.
                setResult(RESULT_OK);
                EventBus.getDefault().post(new ShowLoginInfoEvent());

                if(isToMain) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                finish();

            }
        }
    }

    private void keepLoginBtnNotOver(final View v, final View loginView) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                v.getWindowVisibleDisplayFrame(r);
                int screenHeight = v.getRootView().getHeight();
                // Height of the window hidden below the visible frame; a value over 200 is taken
                // as the keyboard being up.
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 200) {// 键盘弹出来了
                    // Scrolls the root just enough to lift the form above the keyboard, less the
                    // navigation bar. Example: a difference of 820, root 1700 and form 1200 tall
                    // (gap 500) and a navigation bar of 120 give a scroll of 200. A result of 0 or
                    // less leaves the scroll unchanged.
                    int distance = heightDifference - (v.getHeight() - loginView.getHeight())-UiUtils.getNavigationBarHeight(v.getContext());
                    if(distance>0){
                        v.scrollTo(0, distance);

                    }
                }else {
                    // With the keyboard hidden, the root scrolls back to the top.
                    v.scrollTo(0,0);
                }

            }
        });
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 注册成功后关闭登录界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterEvent event) {
        endWait();
        if(event.getResult() == null) {
            return;
        }
        // A successful registration (code 1) closes this screen; other codes and null results
        // leave it open.
        if(event.getResult().getResCode() == 1) {		// 注册成功
            finish();
        }
    }
}
