/*
 * Sends errors to FileLogger.logError and debug messages straight to logcat with Log.d.
 */
package com.gd.mall.utils;

import android.util.Log;

/**
 * 日志：错误同时写入日志文件（FileLogger），调试只进 logcat。
 */
public class LogToFile {

    public static void e(String tag, String msg) {
        FileLogger.logError(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
