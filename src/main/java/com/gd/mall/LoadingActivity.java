/*
 * Decides at launch whether to show the intro or the main screen. On a first start or after a
 * version change, it clears two rule flags in SettingsPreferences, opens IntroduceActivity and
 * discards the handler. Otherwise it shows the welcome layout and posts a delayed message whose
 * handler opens MainActivity. Either way, this activity finishes.
 */
package com.gd.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.gd.mall.application.MyApplication;
import com.gd.mall.utils.AppVersionPrefs;
import com.gd.mall.utils.SettingsPreferences;
import com.gyf.immersionbar.ImmersionBar;

public class LoadingActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        jumpStartActivity();
    }

    /***
     * 判断引导页页面跳转到哪个页面
     */
    private void jumpStartActivity() {
        if (AppVersionPrefs.isFirstStart(this) || AppVersionPrefs.isVersionChanged(this)) {
            SettingsPreferences.getInstance(MyApplication.getAppContext()).putBoolean("KEY_RULE6", false);
            SettingsPreferences.getInstance(MyApplication.getAppContext()).putBoolean("KEY_RULE7", false);
            startActivity(new Intent(this, IntroduceActivity.class));
            finish();
            // The handler is not used on this path, so pending messages are cleared and the field
            // is dropped.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        } else {
            setContentView(R.layout.loading_activity); // 显示欢迎页面
            // After 300 ms the handler opens MainActivity. The message value 1 is not checked, so
            // any message would do the same.
            mHandler.sendEmptyMessageDelayed(1, 300);
        }

    }


    /**
     * Created with the field, before onCreate runs, so jumpStartActivity can already use it. It
     * binds to the thread that builds the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startActivity(new Intent(LoadingActivity.this, MainActivity.class));
            LoadingActivity.this.finish();
            // Once MainActivity is started, pending messages are removed and the field is cleared.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    };
}
