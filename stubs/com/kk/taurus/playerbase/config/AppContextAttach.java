// Stand-in for PlayerBase (com.kk.taurus.playerbase): holds the application context the library
// was attached to (a BaseVideoView attaches its own on creation).
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class AppContextAttach {

    private static Context mAppContext;

    private AppContextAttach() {
    }

    public static void attach(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /** The attached application context, or null before anything attached one. */
    public static Context getApplicationContext() {
        return mAppContext;
    }
}
