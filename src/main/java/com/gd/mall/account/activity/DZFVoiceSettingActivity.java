/*
 * Loads the QR-code collection voice settings from the server into three switches and keeps them
 * consistent as the user toggles them. When the screen pauses, it saves them locally and to the
 * server. The master switch btnSwitch gates the voice and vibrate switches. The listeners that
 * enforce this are attached only 500 ms after the load event, after updateView has set the
 * starting states. settingsLoaded is set by a successful load or by any user toggle, and it
 * decides whether onPause saves anything.
 */
package com.gd.mall.account.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.EventTitleBarBasicActivity;
import com.gd.mall.bean.DZYVoiceSettingConfig;
import com.gd.mall.event.GetDZFVoiceSettingConfigEvent;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ThreadPoolManager;
import com.gd.mall.utils.baidutts.BaiduTtsHelper;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当面付语音播报设置
 */
public class DZFVoiceSettingActivity extends EventTitleBarBasicActivity {

	@BindView(R.id.btn_voice) SwitchButton btnVoice;
	@BindView(R.id.btn_vibrate) SwitchButton btnVibrate;
	@BindView(R.id.btn_switch) SwitchButton btnSwitch;

	private boolean settingsLoaded;

	@Override
	public View ContentView() {
		View view = View.inflate(this, R.layout.acitivity_dzf_voice_setting, null);
		ButterKnife.bind(this, view);
		setTitle("二维码收钱到账语音设置");
		ApiClient.getInstance().fetchVoiceSettings();
		showLoading();
		return view;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GetDZFVoiceSettingConfigEvent event) {
		dismissLoading();
		if (event.getResult() != null && event.getResult().getResCode() == 1) {
			updateView((DZYVoiceSettingConfig) event.getResult().data);
			settingsLoaded = true;
		}

		// Runs whether or not the load succeeded, so the switches become interactive even after a
		// failed load.
		btnSwitch.postDelayed(new Runnable() {
			@Override
			public void run() {
				initClickListener();
			}
		}, 500);
	}

	private void forbidVoice() {
		btnVoice.setChecked(false);
		btnVibrate.setChecked(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Without a successful load or a user change, saving is skipped so the switch states shown
		// before loading are not written back.
		if (!settingsLoaded) {
			return;
		}

		//保存设置
		ThreadPoolManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				DZYVoiceSettingConfig config = new DZYVoiceSettingConfig();
				config.qrCodeCollectionVoice = btnSwitch.isChecked() ? "1" : "0";
				config.voice = btnVoice.isChecked() ? "1" : "0";
				config.vibrate = btnVibrate.isChecked() ? "1" : "0";

				//更新本地的配置
				MyApplication.saveDzyVoiceSettingConfig(config);

				// 语音播报打开时，在主线程初始化语音
				if (config.voice()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							BaiduTtsHelper.initTts(MyApplication.getAppContext());
						}
					});
				}

				//发请求到服务端更新给服务端
				ApiClient.getInstance().saveVoiceSettings(config);
			}
		});
	}

	/**
	 * Sub switches are only turned on here, and only when the master is on. A sub flag that is off
	 * leaves that switch as it was.
	 */
	private void updateView(DZYVoiceSettingConfig config) {
		if (config.qrCodeCollectionVoice()) {
			btnSwitch.setChecked(true);
			if (config.voice()) {
				btnVoice.setChecked(true);
			}
			if (config.vibrate()) {
				btnVibrate.setChecked(true);
			}
		} else {
			btnSwitch.setChecked(false);
			forbidVoice();
		}
	}

	private void initClickListener() {
		btnSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				settingsLoaded = true;
				// Turning the master on enables voice unless vibrate is already on, so at least
				// one alert stays on. Turning the master off clears both.
				if (isChecked) {
					// 当所有的操作都关闭的情况下，才开启默认播报
					if (!btnVibrate.isChecked()) {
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
				// Turning a sub switch on forces the master on. The master goes off only when both
				// sub switches are off.
				if (isChecked) {
					btnSwitch.setChecked(true);
				} else {
					if (!btnVibrate.isChecked()) {
						btnSwitch.setChecked(false);
					}
				}
			}
		});

		btnVibrate.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				settingsLoaded = true;
				// Mirrors the voice listener with the two sub switches swapped.
				if (isChecked) {
					btnSwitch.setChecked(true);
				} else {
					if (!btnVoice.isChecked()) {
						btnSwitch.setChecked(false);
					}
				}
			}
		});
	}
}
