/*
 * Collects small UI helpers, most of which forward to DateUtils, DensityUtils or ActivityUtils.
 * The rest work out pixel sizes from display metrics or resources, check digit strings, or build a
 * two-button AlertDialog. Each dialog button dismisses the dialog and then calls its listener
 * method.
 */
package com.gd.mall.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;

import com.gd.mall.account.callback.DialogClickListener;

import java.util.Date;

/**
 * 界面常用：时间显示、尺寸换算、提示框、软键盘
 */
public class UiUtils {

    /**
     * 时间戳（毫秒）显示为 yyyy-MM-dd HH:mm，用于“上次刷新时间”
     */
    public static String formatTime(long millis) {
        return DateUtils.formatTime(millis);
    }

    /**
     * 时间戳（毫秒）显示为 yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return DateUtils.formatDate(new Date(millis), "yyyy-MM-dd");
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    /**
     * 按系统屏幕密度换算，不需要 Context
     */
    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.75 is 27.5 + 0.5 = 28.0, giving 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same result as dpToPx(float); only the name differs.
     */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String text) {
        // Without flags, Java's \d matches only ASCII 0-9, and matches needs the whole string. So
        // "007" passes, while "-1", "1.5" and null fail.
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }

    public static void hideSoftInput(Activity activity) {
        ActivityUtils.hideSoftInput(activity);
    }

    /**
     * 导航栏高度（px），没有导航栏时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Only the presence of the dimension resource decides the result. When it exists, its
        // value is returned without checking whether a bar is actually shown.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 两个按钮的提示框：左边按钮 leftText，右边按钮 rightText
     */
    public static void showUpgradeDialog(Context context, String title, String message, String leftText,
                                         String rightText, final DialogClickListener listener) {
        // Showing a dialog on a finishing Activity can fail with a bad window token, so the call
        // does nothing then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // With cancelable false, neither the back key nor an outside tap closes the dialog, so one
        // of the two buttons must be chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs, so the listener can
                        // safely open another dialog.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.doLeftBtnClick();
                        }
                    }
                })
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.doRightBtnClick();
                        }
                    }
                });
        // A null or empty title leaves the dialog with no title area at all.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
