/*
 * Formats dates and timestamps and rewrites date text from one pattern to another, using
 * Locale.CHINA and a new SimpleDateFormat on each call.
 */
package com.gd.mall.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 时间戳（毫秒）显示为 yyyy-MM-dd HH:mm
     */
    public static String formatTime(long millis) {
        // Uses the device's default time zone, so the same millis can show different clock times
        // on devices set to different zones.
        return formatDate(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    /**
     * 把 fromPattern 格式的日期文本改写成 toPattern 格式；解析不了时原样返回。
     */
    public static String reformatDate(String text, String fromPattern, String toPattern) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // parse reads from the start of the text and can stop before its end, so trailing
            // characters after a match are ignored.
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(text);
            return formatDate(date, toPattern);
        } catch (ParseException e) {
            return text;
        }
    }
}
