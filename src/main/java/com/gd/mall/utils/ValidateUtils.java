/*
 * Checks form input against fixed regular expressions. Every check returns false for null, and
 * String.matches needs the whole text to match, not just a part.
 */
package com.gd.mall.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 表单输入校验
 */
public class ValidateUtils {

    /**
     * The range covers only the basic CJK block, so rarer characters outside it don't count as
     * Chinese.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * 非空且不含汉字和空白（密码、验证码等）
     */
    public static boolean isNonChinese(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // find() catches a single Chinese character anywhere. The second test rejects any
        // whitespace, e.g. "ab c" fails.
        return !CHINESE.matcher(text).find() && !text.matches(".*\\s.*");
    }

    /**
     * 6 位数字（短信验证码）
     */
    public static boolean isSixDigits(String text) {
        return text != null && text.matches("\\d{6}");
    }

    /**
     * 用户名：4 到 20 位字母、数字或下划线（手机号也符合）
     */
    public static boolean isValidUsername(String text) {
        return text != null && text.matches("[A-Za-z0-9_]{4,20}");
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isValidPhone(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /**
     * 金额格式：数字，最多两位小数（0 也符合，是否大于 0 由调用方判断）
     */
    public static boolean isNumber(String text) {
        // e.g. "12", "0.5" and "12.34" pass, while ".5", "12." and "1.234" fail.
        return text != null && text.matches("\\d+(\\.\\d{1,2})?");
    }

    /**
     * 中文姓名：2 到 20 个汉字，可含间隔号
     */
    public static boolean isChineseName(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5·•]{2,20}");
    }
}
