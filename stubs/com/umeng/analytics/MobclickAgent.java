// Stand-in for Umeng analytics (com.umeng.umsdk:common): page sessions and events the app reports
// are written to the log and kept in memory; nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    /** At most this many records are kept; the oldest goes first. */
    private static final int KEPT = 500;
    private static final List<String> records = new ArrayList<>();

    private MobclickAgent() {
    }

    /** A page of the given context comes to the front (a session resumes). */
    public static void onResume(Context context) {
        record("resume " + name(context));
    }

    /** A page of the given context leaves the front. */
    public static void onPause(Context context) {
        record("pause " + name(context));
    }

    /** Counts one occurrence of an event. */
    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    /** Counts one occurrence of an event with its attributes. */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("event " + eventId + " " + (map == null ? "{}" : new TreeMap<>(map).toString()));
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }

    private static void record(String line) {
        Log.i(TAG, line);
        synchronized (records) {
            if (records.size() == KEPT) {
                records.remove(0);
            }
            records.add(line);
        }
    }
}
