/*
 * Stores a first-start flag and the last recorded version name in a private preferences file, so
 * launch code can compare them with the installed version from CommonUtils.getVersionName. Both
 * setters use commit, which writes to disk before returning.
 */
package com.gd.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 记录是否首次启动以及上次看过引导页的版本，决定启动时是否显示引导页。
 */
public class AppVersionPrefs {

    private static final String PREF_NAME = "app_version_preference";
    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_VERSION_NAME = "version_name";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isFirstStart(Context context) {
        // Stays true until setNotFirstStart has run once.
        return prefs(context).getBoolean(KEY_FIRST_START, true);
    }

    public static void setNotFirstStart(Context context) {
        prefs(context).edit().putBoolean(KEY_FIRST_START, false).commit();
    }

    /**
     * 当前版本与记录的版本不同
     */
    public static boolean isVersionChanged(Context context) {
        // On a fresh install saved is empty, so any non-empty installed version counts as changed;
        // if getVersionName also yields an empty string, the two match and no change is reported.
        String saved = prefs(context).getString(KEY_VERSION_NAME, "");
        return !TextUtils.equals(saved, CommonUtils.getVersionName(context));
    }

    /**
     * 记录版本名；传空时记录当前安装的版本。
     */
    public static void setVersionName(Context context, String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            versionName = CommonUtils.getVersionName(context);
        }
        prefs(context).edit().putString(KEY_VERSION_NAME, versionName).commit();
    }
}
