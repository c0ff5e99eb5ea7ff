/*
 * Converts dp values to pixels using the display density.
 */
package com.gd.mall.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values: 3dp at density 1.5 is 4.5, which
        // gives 5.
        return (int) (dp * density + 0.5f);
    }
}
