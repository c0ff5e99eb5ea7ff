/*
 * Hides the soft keyboard for an activity's window and closes activities, doing nothing for a null
 * activity. finishActivity calls hideSoftInput first, so the keyboard is down before finish runs.
 */
package com.gd.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Activity 相关操作
 */
public class ActivityUtils {

    /**
     * 收起当前焦点所在的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still carries the window token, so the keyboard
            // can be hidden anyway.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 收起软键盘并关闭页面
     */
    public static void finishActivity(Activity activity) {
        // Returning early for an activity that is already finishing avoids repeating the hide and
        // the finish.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideSoftInput(activity);
        activity.finish();
    }
}
