/*
 * Forwards dp-to-pixel conversion to DensityUtils.dpToPx, so both round the same way.
 */
package com.gd.mall.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
