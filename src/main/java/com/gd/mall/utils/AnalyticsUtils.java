/*
 * Forwards page resume, page pause and named click events to UMengUtils and adds no logic of its
 * own.
 */
package com.gd.mall.utils;

import android.content.Context;

/**
 * 页面与点击统计（友盟）
 */
public class AnalyticsUtils {

    public static void trackResume(Context context) {
        UMengUtils.uMengAgentResume(context);
    }

    public static void trackPause(Context context) {
        UMengUtils.uMengAgentPause(context);
    }

    public static void trackEvent(Context context, String eventId) {
        UMengUtils.uMengEvent(context, eventId);
    }
}
