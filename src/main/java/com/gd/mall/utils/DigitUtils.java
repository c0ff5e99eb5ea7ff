/*
 * Counts the decimal digits of a long, ignoring its sign.
 */
package com.gd.mall.utils;

/**
 * 数字位数
 */
public class DigitUtils {

    /**
     * 十进制位数，如 15 为 2，0 为 1
     */
    public static int countDigits(long number) {
        // Long.MIN_VALUE stays negative under Math.abs, so the replace drops its minus sign.
        return String.valueOf(Math.abs(number)).replace("-", "").length();
    }
}
