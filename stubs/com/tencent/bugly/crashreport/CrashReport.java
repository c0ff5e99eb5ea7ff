// Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly:crashreport): exceptions the app
// reports are written to the log and kept in memory; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {

    private static final String TAG = "CrashReport";
    /** At most this many reports are kept; the oldest goes first. */
    private static final int KEPT = 200;
    private static final List<Throwable> posted = new ArrayList<>();

    private CrashReport() {
    }

    /** Records an exception the app caught itself. A null throwable is ignored. */
    public static void postCatchedException(Throwable thr) {
        if (thr == null) {
            return;
        }
        Log.w(TAG, "caught exception reported", thr);
        synchronized (posted) {
            if (posted.size() == KEPT) {
                posted.remove(0);
            }
            posted.add(thr);
        }
    }
}
