// Stand-in for PictureSelector (com.luck.picture.lib): screen measures.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /** Height of the display in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
