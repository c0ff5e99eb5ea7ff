/*
 * Lets a logged-in user change their password, then logs them out and returns to the login screen.
 * resetPassword validates the two fields and sends the request; a successful UpdateUserPwdEvent
 * triggers a logout request, and a successful LogoutEvent saves the returned user info, marks the
 * app logged out, opens LoginActivity and finishes. Two checkboxes toggle whether each field shows
 * plain or masked text. Events are handled on the main thread between registration in ContentView
 * and unregistration in onDestroy.
 */
package com.gd.mall.account.activity;

import android.content.Intent;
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
import com.gd.mall.bean.UserInfoRecord;
import com.gd.mall.event.LogoutEvent;
import com.gd.mall.event.UpdateUserPwdEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPasswordActivity extends TitleBarBasicActivity {

    @BindView(R.id.edit_oldpass)
    public EditText mOldPassEt;

    @BindView(R.id.edit_newpass)
    public EditText mNewPassEt;

    @BindView(R.id.btn_resetpassword)
    public Button mResetBtn;


    // 密码可视操作
    @BindView(R.id.see_old_pwd)
    public CheckBox mSeeOldPwd_cb;

    @BindView(R.id.see_new_pwd)
    public CheckBox mSeeNewPwd_cb;

    @Override
    public View ContentView() {
        // Registered before the view is built; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        View convertView = View.inflate(this, R.layout.modify_password_activity_layout, null);
        ButterKnife.bind(this, convertView);
        setTitle("修改密码");

        initView(convertView);

        return convertView;
    }

    private void initView(View convertView) {

        mSeeOldPwd_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // The caret position is saved and restored around the display change so the cursor
                // stays where it was.
                int index = mOldPassEt.getSelectionStart();
                // Checked shows the characters as typed; unchecked masks them again.
                if (isChecked)
                    mOldPassEt
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                else
                    mOldPassEt
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                mOldPassEt.setSelection(index);

            }
        });

        mSeeNewPwd_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                int index = mNewPassEt.getSelectionStart();
                if (isChecked)
                    mNewPassEt
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                else
                    mNewPassEt
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                mNewPassEt.setSelection(index);

            }
        });
    }

    public void resetPassword() {
        // The old password is trimmed but the new one is not; example: old " abc " becomes "abc",
        // so a new password "abc" is rejected as identical, while "abc " is accepted.
        String oldPassword = mOldPassEt.getText().toString().trim();
        String newPassword = mNewPassEt.getText().toString();

        // Checks run in order and only the first failing one shows a message; nothing is sent
        // unless all pass.
        if (TextUtils.isEmpty(oldPassword)) {
            showMessage("原密码不能为空");
        } else if (!ValidateUtils.isNonChinese(oldPassword)) {
            showMessage("请输入正确的原密码！");
        } else if (TextUtils.isEmpty(newPassword)) {
            showMessage("新密码不能为空");
        } else if (!ValidateUtils.isNonChinese(newPassword)) {
            showMessage("请输入符合要求的新登录密码！");
        } else if (newPassword.equals(oldPassword)) {
            showMessage("新密码与原密码不能相同");
        } else {
            UserInfoRecord userInfoRecord = MyApplication.getUserInfoRecord();
            // Without a stored user record no request is sent and no message is shown.
            if (null != userInfoRecord) {
                ApiUtils.getInstance().requestUpdateUserPwd(userInfoRecord.getUname(), oldPassword, newPassword);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserPwdEvent event) {
        if (event.getResult().getResCode() == 1) {
            //密码修改成功
            showMessage("密码修改成功");
            // Navigation waits for the LogoutEvent; a failed logout leaves the user on this screen
            // with an error.
            ApiUtils.getInstance().requestLogout();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        if (event.getResult().getResCode() == 1) {
            //退出成功，保存返回的用户信息
            MyApplication.saveUserInfoRecord(event.getResult().getData());
            MyApplication.setLogin(false);

            //重新构建activity
            final Intent intent = new Intent(mContext, LoginActivity.class);
            // CLEAR_TOP removes any activities above an existing LoginActivity in the task; finish
            // then removes this screen as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            showMessage("退出失败：" + event.getResult().getResDesc());
        }
    }

    @OnClick({R.id.btn_resetpassword})
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.btn_resetpassword) {
            //修改密码
            resetPassword();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
