/*
 * Loads URLs into ImageViews through Glide, and every overload ends in the four-argument load.
 * That method drops the request when the context or the view is null or the context is a finishing
 * or destroyed activity. It uses the default placeholder options when none are given.
 */
package com.gd.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;

/**
 * 用 Glide 加载网络图片；加载中和失败时显示默认图。页面已经销毁时不加载。
 */
public class ImageLoader2 {

    private static RequestOptions defaultOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.load_default)
                .error(R.drawable.load_default);
    }

    public static void load(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Takes the context from the view itself, so callers need only the view.
        load(imageView.getContext(), url, imageView, defaultOptions());
    }

    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, defaultOptions());
    }

    public static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null || isDestroyed(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(options == null ? defaultOptions() : options)
                .into(imageView);
    }

    static boolean isDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Contexts that are not activities, such as an application context, are never treated
            // as destroyed.
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
