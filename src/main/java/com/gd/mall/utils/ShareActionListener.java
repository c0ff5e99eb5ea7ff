/*
 * Receives ShareSDK share callbacks and, on error, shows a toast on the UI thread. It asks the
 * user to install QQ or WeChat when that client is missing, or reports a generic failure with the
 * error message. Completion and cancellation are ignored.
 */
package com.gd.mall.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.gd.mall.application.MyApplication;

import java.util.HashMap;

public class ShareActionListener implements PlatformActionListener {
	// 第三方分享回调
	private Activity activity;

	public ShareActionListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> arg2) {
	}

	@Override
	public void onError(Platform platform, int action, final Throwable t) {
		// Nothing is shown once the activity is null or finishing, since the toast is posted
		// through that activity.
		if (activity != null && !activity.isFinishing()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A missing QQ client is recognised either by exception type or by an
					// exception message equal to the class name.
					if (t instanceof QQClientNotExistException || TextUtils.equals("QQClientNotExistException", t.getMessage())) { // 没安装QQ的时候弹出
						Toast.makeText(MyApplication.getInstance(), "请先安装QQ",
								Toast.LENGTH_SHORT).show();
					} else if (t instanceof WechatClientNotExistException) {// 没安装微信的时候弹出
						Toast.makeText(MyApplication.getInstance(), "请先安装微信",
								Toast.LENGTH_SHORT).show();
					} else {

						// A null message is appended as the text "null".
						Toast.makeText(MyApplication.getInstance(), "分享失败" + t.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				}
			});

		}
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {

	}
}
