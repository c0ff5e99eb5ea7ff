package com.gd.mall.view.pulltorefresh.util;

import android.content.res.Resources;

/**
 * <p>描述：尺寸换算</p>
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to whole pixels, rounded, with the screen's density (e.g. 35dp at density 3 gives 105).
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
