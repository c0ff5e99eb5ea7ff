/*
 * Drives the account page's lower menu: address management, password change, trade password
 * recovery, logout, and three entries that only show a placeholder message. initViews enables or
 * disables six entries by login state when it runs. Logout goes from a confirmation dialog to
 * ApiUtils.requestLogout. The LogoutEvent handler, registered for the fragment's lifetime, then
 * saves a user info record and clears login state and cached data. It finishes by returning to the
 * main page and opening LoginActivity.
 */
package com.gd.mall.account.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.account.activity.ForgetTradePwdActivity;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.account.activity.ManagerAddressActivity;
import com.gd.mall.account.activity.ModifyPasswordActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.UserInfoRecord;
import com.gd.mall.event.LogoutEvent;
import com.gd.mall.utils.ApiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountBottomFragment extends BaseFragment {
    @BindView(R.id.tv_stroe) public TextView mStroe;
    @BindView(R.id.tv_sign) public TextView mSign;
    @BindView(R.id.tv_address) public TextView mAddress;
    @BindView(R.id.tv_modify) public TextView mModifyPassword;
    @BindView(R.id.tv_phone_center) public TextView mPhoneCenter;
    @BindView(R.id.tv_quit) public TextView mQuit;
    /**
     * Not in the clickable or unclickable lists, so this entry is never disabled by initViews.
     */
    @BindView(R.id.tv_forget_tradepwd) TextView tvForgetTradepwd;


    @Override
    public int getLayoutId() {
        return R.layout.account_bottom_fragment_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 订阅EventBus 事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Clickability follows the login state at the time initViews runs; the logout handler here
        // does not update it.
        if (MyApplication.isLogin()) {
            setViewsClickable();
        } else {
            setViewsUnclickable();
        }
    }

    private void setViewsClickable() {
        mStroe.setClickable(true);
        mSign.setClickable(true);
        mAddress.setClickable(true);
        mModifyPassword.setClickable(true);
        mPhoneCenter.setClickable(true);
        mQuit.setClickable(true);
    }

    private void setViewsUnclickable() {
        mStroe.setClickable(false);
        mSign.setClickable(false);
        mAddress.setClickable(false);
        mModifyPassword.setClickable(false);
        mPhoneCenter.setClickable(false);
        mQuit.setClickable(false);
    }

    @OnClick({R.id.tv_modify, R.id.tv_phone_center, R.id.tv_quit, R.id.tv_address, R.id.tv_stroe, R.id.tv_sign, R.id.tv_forget_tradepwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                showLogoutDialog();
                break;
            case R.id.tv_address:
                onAddressClick();
                break;
            case R.id.tv_modify:
                startActivityNoParam(ModifyPasswordActivity.class);
                break;
            case R.id.tv_forget_tradepwd:
                startActivityNoParam(ForgetTradePwdActivity.class);
                break;
            // The store, sign and phone center entries only show the wait_develop message.
            case R.id.tv_stroe:
            case R.id.tv_sign:
            case R.id.tv_phone_center:
                showMessage(R.string.wait_develop);
                break;
        }
    }

    /**
     * 点击地址管理
     */
    private void onAddressClick() {
        // Login is checked again here, so a logged-out tap goes to the login page rather than
        // address management.
        if (MyApplication.isLogin()) {
            startActivityNoParam(ManagerAddressActivity.class);
        } else {
            showMessage("您需要先登录");
            startActivityNoParam(LoginActivity.class);
        }
    }

    private void requestLogout2() {
        ApiUtils.getInstance().requestLogout();
    }

    // 响应退出登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // A null result is ignored silently, leaving the user logged in.
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            // 退出登录
            // 保存用户信息记录
            MyApplication.saveUserInfoRecord(event.getResult().getData());
            MyApplication.setLogin(false);
            // 清空首付商城区域标识
            MyApplication.getCacheManager().removeData("login_isfirstbuyarea_preference");
            MyApplication.getCacheManager().removeData("login_firstbuytype_preference");
            // 清空用户信息缓存
            MyApplication.getCacheManager().removeData(UserInfoRecord.class);

            // 退出登录，就 跳转到主界面 即可
            ((MainActivity) getActivity()).gotoMainPage();

            // 跳转到登录界面
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity in the task is brought
            // forward and activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            showMessage("退出登录失败：" + event.getResult().getResDesc());
        }
    }

    /**
     * 显示退出登录提示对话框
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(getActivity()).setTitle("退出帐号").setMessage("您确定要退出当前帐号？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the request so it does not stay open
                        // while the result is pending.
                        dialog.dismiss();
                        requestLogout2();
                    }
                }).setNegativeButton("取消", null).setCancelable(true).create().show();
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreate; a LogoutEvent posted later is
        // not delivered to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
