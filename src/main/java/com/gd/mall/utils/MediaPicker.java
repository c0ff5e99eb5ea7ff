package com.gd.mall.utils;

import android.app.Activity;

import com.cjt2325.cameralibrary.CameraActivity;
import com.gd.mall.R;
import com.luck.picture.lib.b_2;

public class MediaPicker {

    /**
     * All three camera starters use this same code, so a result cannot be told apart by code
     * alone.
     */
    public static int requestCode = 9527;

    public static void startVideoCapture(Activity activity) {
        CameraActivity.start(activity, 259, requestCode);
    }

    public static void startVideoRecord(Activity activity) {
        CameraActivity.start(activity, 258, requestCode);
    }

    public static void startPhotoCapture(Activity activity) {
        CameraActivity.start(activity, 257, requestCode);
    }


    // 配置并打开图片选择器
    public static void openPictureSelector(Activity activity, int maxSelectNum, int mimeType) {
        b_2.a(activity)
                .a(mimeType)
                .a(R.style.picture_default_style)
                .c(maxSelectNum)
                .d(1)
                .e(4)
                .b(2)
                .h(true)
                .i(true)
                .b(true)
                .g(false)
                .f(true)
                .a(false)
                .d(true)
                .e(true)
                .c(160, 160)
                .c(true)
                .f(100)
                .g(188);
    }

}
