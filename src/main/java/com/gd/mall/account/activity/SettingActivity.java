/*
 * Settings screen that sends taps on its rows to other account screens and handles logout.
 * ContentView inflates the layout, binds the views and sets the title. It makes the voice-setting
 * row and its divider visible only when MyApplication.isSidValid() is true. Logout goes through a
 * confirmation dialog and then ApiUtils.requestLogout(). The reply comes back as a LogoutEvent on
 * the main thread through EventBus, so the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.gd.mall.account.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.event.AddressUpdateEvent;
import com.gd.mall.event.LogoutEvent;
import com.gd.mall.utils.ApiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends TitleBarBasicActivity {
   @BindView(R.id.ll_dzf_voice_setting)
   LinearLayout llDzfVoiceSetting;
    @BindView(R.id.line_voice_setting)
    View lineVoiceSetting;
    @BindView(R.id.ll_order_voice_setting)
    LinearLayout llOrderVoiceSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets both onEvent handlers receive replies, and it must be paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.acitivity_setting, null);
        ButterKnife.bind(this, view);
        setTitle("设置");

        // This only ever makes the views visible. When the check fails they keep whatever
        // visibility the layout gives them.
        if (MyApplication.isSidValid()){
            llDzfVoiceSetting.setVisibility(View.VISIBLE);
            lineVoiceSetting.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * The generated binding attaches a listener to each of these six ids, and every tap lands in
     * this switch, which picks the action by view id.
     */
    @OnClick({R.id.ll_change_pwd, R.id.ll_change_paypwd, R.id.ll_about_us, R.id.btn_logout, R.id.ll_dzf_voice_setting,R.id.ll_order_voice_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_pwd:
                startActivityNoParam(ModifyPasswordActivity.class);
                break;
            case R.id.ll_change_paypwd:
                startActivityNoParam(ForgetTradePwdActivity.class);
                break;
            case R.id.ll_about_us:
                startActivityNoParam(AboutActivity.class);
                break;
            case R.id.btn_logout:
                showQuitDialog();
                break;
            case R.id.ll_dzf_voice_setting:
                startActivityNoParam(DZFVoiceSettingActivity.class);
                break;
            case R.id.ll_order_voice_setting:
                startActivityNoParam(OrderVoiceSettingActivity.class);
                break;

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressUpdateEvent event) {
        // The wait state ends before the result is checked, so it is cleared on both success and
        // failure.
        endWait();
        // A resCode of 1 means success. Any other code shows the server's description and leaves
        // the screen open.
        if (event.getResult().getResCode() != 1) {
            this.showMessage(event.getResult().getResDesc());
        } else {
            this.showMessage("地址更新成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 显示退出对话框
     */
    private void showQuitDialog() {
        // The negative button has no listener, so it only dismisses the dialog. Tapping outside
        // also cancels because the dialog is cancelable.
        new AlertDialog.Builder(this)
                .setTitle("退出帐号")
                .setMessage("您确定要退出当前帐号？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                doQuitAction();
                            }
                        }).setNegativeButton("取消", null).setCancelable(true).create().show();
    }


    /**
     * 处理退出
     */
    private void doQuitAction() {
        ApiUtils.getInstance().requestLogout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Only a resCode of 1 closes the screen. A failed logout leaves it open with no message.
        if (event.getResult().getResCode() == 1) {
            finish();
            // finish() does not stop this method, so the alias cleanup still runs after the screen
            // is marked to close.
            MainActivity.cleanJPushAlias();
        }
    }
}
