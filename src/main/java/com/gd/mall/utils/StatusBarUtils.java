/*
 * Gives the status bar height in pixels from the platform's own dimension resource.
 */
package com.gd.mall.utils;

import android.content.Context;

/**
 * 状态栏
 */
public class StatusBarUtils {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Fallback when that resource is missing: 25 dp rounded to the nearest pixel, e.g. 25 * 3
        // + 0.5 = 75.5, giving 75 at density 3.
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
