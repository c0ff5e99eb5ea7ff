/*
 * Loads the saved order voice configuration when opened and shows a loading state until
 * `GetOrderVoiceSettingConfigEvent` arrives. That handler applies the values to the three
 * switches, then 500 ms later attaches listeners that keep the master switch consistent with the
 * voice and vibrate switches. `settingsLoaded` links loading to saving: `onPause` writes the
 * configuration only after a successful load or a user change, both locally and to the server on a
 * pool thread.
 */
package com.gd.mall.account.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.EventTitleBarBasicActivity;
import com.gd.mall.bean.OrderVoiceSettingConfig;
import com.gd.mall.event.GetOrderVoiceSettingConfigEvent;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ThreadPoolManager;
import com.gd.mall.utils.baidutts.BaiduTtsHelper;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order voice settings: a master switch plus voice and vibrate. They are loaded from the server
 * and saved on every pause once loaded.
 */
public class OrderVoiceSettingActivity extends EventTitleBarBasicActivity {

    @BindView(value = R.id.btn_voice)
    SwitchButton btnVoice;

    @BindView(value = R.id.btn_vibrate)
    SwitchButton btnVibrate;

    @BindView(value = R.id.btn_switch)
    SwitchButton btnSwitch;

    /**
     * Becomes true after a successful load or any switch change; while false, `onPause` saves
     * nothing, so a failed load never sends the layout's default states.
     */
    private boolean settingsLoaded;

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.acitivity_order_voice_setting, null);

        ButterKnife.bind(this, view);

        setTitle("订单语音设置");

        // The answer arrives in `onEvent`, which also dismisses the loading state shown next.
        ApiClient.getInstance().fetchOrderVoiceSettings();
        showLoading();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetOrderVoiceSettingConfigEvent event) {
        dismissLoading();
        // A null or failed result leaves the switches in their layout state and `settingsLoaded`
        // false.
        if (event.getResult() != null && event.getResult().getResCode() == 1) {
            OrderVoiceSettingConfig cfg = (OrderVoiceSettingConfig) event.getResult().data;
            updateView(cfg);
            settingsLoaded = true;
        }
        // Listeners are attached even after a failed load, so the user can still change and save
        // the settings. Attaching them only after `updateView` has run means its `setChecked`
        // calls neither run the linking rules nor mark a change.
        btnSwitch.postDelayed(new Runnable() {
            @Override
            public void run() {

                initClickListener();
            }
        }, 500);
    }

    private void updateView(OrderVoiceSettingConfig cfg) {
        // When the master setting is off, both sub-switches are forced off whatever their stored
        // values. When it is on, sub-switches are only turned on, never off.
        if (cfg.basketVoice()){
            btnSwitch.setChecked(true);
            if (cfg.voice()){
                btnVoice.setChecked(true);
            }
            if (cfg.vibrate()){
                btnVibrate.setChecked(true);
            }
        }else {
            btnSwitch.setChecked(false);
            forbidVoice();
        }
    }

    private void initClickListener() {
        btnSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                settingsLoaded = true;
                if (isChecked) {
                    // Turning the master on with vibrate off enables voice, so at least one way of
                    // alerting is active.
                    if (!btnVibrate.isChecked()){
                        btnVoice.setChecked(true);
                    }
                } else {
                    forbidVoice();
                }
            }
        });

        btnVoice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                settingsLoaded = true;

                if (isChecked) {
                    btnSwitch.setChecked(true);
                } else if (!btnVibrate.isChecked()){
                    btnSwitch.setChecked(false);
                }
            }
        });

        btnVibrate.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                settingsLoaded = true;
                if (isChecked) {
                    btnSwitch.setChecked(true);
                } else if (!btnVoice.isChecked()){
                    btnSwitch.setChecked(false);
                }
            }
        });
    }

    private void forbidVoice() {
        btnVoice.setChecked(false);
        btnVibrate.setChecked(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips saving when nothing was loaded or changed.
        if (!settingsLoaded) {
            return;
        }

        // Runs on every pause once loaded, stored as "1" or "0" per switch.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // A fresh configuration is built from the current switch states, and each flag is
                // stored as "1" or "0".
                final OrderVoiceSettingConfig cfg = new OrderVoiceSettingConfig();
                cfg.basketVoice = btnSwitch.isChecked() ? "1" : "0";
                cfg.voice = btnVoice.isChecked() ? "1" : "0";
                cfg.vibrate = btnVibrate.isChecked() ? "1" : "0";

                MyApplication.saveOrderVoiceSettingConfig(cfg);
                // Text-to-speech is set up on the UI thread only when voice is enabled.
                if (cfg.voice()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaiduTtsHelper.initialize(MyApplication.getAppContext());
                        }
                    });

                }
                // The server save runs after the local save, on the same pool thread.
                ApiClient.getInstance().saveOrderVoiceSettings(cfg);
            }
        });


    }
}
