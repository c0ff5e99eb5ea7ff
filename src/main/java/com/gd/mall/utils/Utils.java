/*
 * Shows list times and images. Times go through DateUtils, the shop avatar loads through Glide
 * with a circle crop and a fallback image, and product images go through ImageLoader2.
 */
package com.gd.mall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 列表里的时间与图片显示
 */
public class Utils {

    public static String formatTime(long millis) {
        return DateUtils.formatTime(millis);
    }

    /**
     * 店铺头像（圆形），没有图片或加载失败时显示 defaultRes
     */
    public static void showGdsHead(String url, ImageView imageView, int defaultRes) {
        // Glide.with refuses a destroyed Activity, so loading stops when the view is null or
        // ImageLoader2 reports its context destroyed.
        if (imageView == null || ImageLoader2.isDestroyed(imageView.getContext())) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }

    /**
     * 商品图片
     */
    public static void showGdsIcon(Context context, String url, ImageView imageView) {
        ImageLoader2.load(context, url, imageView);
    }
}
