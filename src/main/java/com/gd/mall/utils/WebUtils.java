/*
 * Opens a link in the app's X5WebActivity, doing nothing when the context is null or the URL is
 * empty.
 */
package com.gd.mall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.gd.mall.view.X5WebActivity;

/**
 * 在应用内的网页页面打开链接
 */
public class WebUtils {

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        X5WebActivity.startActivity(context, url);
    }
}
