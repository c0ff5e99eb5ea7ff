/*
 * Rounds doubles to fixed-decimal text and reports the screen width through ScreenUtils.
 */
package com.gd.mall.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式与屏幕宽度
 */
public class CommonUtil {

    /**
     * 保留 scale 位小数（四舍五入），如 doubleToString(2.345, 2) 为 "2.35"
     */
    public static String doubleToString(double value, int scale) {
        // String.valueOf gives the short decimal text, so 2.345 is rounded as written rather than
        // from its binary value.
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
