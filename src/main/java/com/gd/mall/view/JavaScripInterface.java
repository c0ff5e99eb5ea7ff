/*
 * Exposes two methods to page scripts in a web view: one parses a JSON string and starts a share
 * with its title and link, and the other closes the host activity.
 */
package com.gd.mall.view;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.gd.mall.utils.ShareUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaScripInterface {

	private Activity activity;
	
	public JavaScripInterface(Activity activity){
		this.activity = activity;
	}
	
	@JavascriptInterface
	public void wheelCall(String jsonStr) {
		Log.i("jeff", jsonStr);
		
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(jsonStr);
			// A missing key throws JSONException, which is caught below, so no share starts.
			String title = jsonObject.getString("title");
			String shareUrl = jsonObject.getString("shareUrl");
			
			ShareUtils.shareToWechat_Moments_QQ(activity, title, shareUrl);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@JavascriptInterface
	public void exitWebView() {
		activity.finish();
	}
}
