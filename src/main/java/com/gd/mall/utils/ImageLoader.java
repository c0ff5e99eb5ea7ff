/*
 * Shows a URL in an ImageView by forwarding to ImageLoader2, which supplies the default
 * placeholder and error images.
 */
package com.gd.mall.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 显示网络图片
 */
public class ImageLoader {

    public static void display(Context context, String url, ImageView imageView) {
        ImageLoader2.load(context, url, imageView);
    }
}
