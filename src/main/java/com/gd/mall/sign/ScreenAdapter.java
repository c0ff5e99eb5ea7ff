/*
 * Lazily created singleton that scales pixel values from a 1080 by 1853 design canvas to the real
 * display. init records the display size once. adaptWidth and adaptHeight multiply by the
 * screen-to-canvas ratio, truncate to an int and memoise each result per input in SparseArrays.
 * init must run before the first adapt call, because results computed with zero dimensions would
 * stay cached.
 */
package com.gd.mall.sign;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.WindowManager;

import java.text.DecimalFormat;

/**
 * 自适应的屏幕配置管理类
 */

public class ScreenAdapter {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile ScreenAdapter instance;
    private int screenWidth;
    private int screenHeight;
    private boolean initialized = false;
    private SparseArray<Integer> heightCache = new SparseArray<>();
    private SparseArray<Integer> widthCache = new SparseArray<>();

    /**
     * 先初始化
     */
    public void init(Context context) {
        // Later calls are ignored, so the first recorded dimensions are kept even if the display
        // size changes.
        if (!initialized) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            initialized = true;
        }
    }

    /**
     * 单例获取ScreenAdapter
     */

    public static ScreenAdapter getInstance() {
        if (instance == null) {
            synchronized (ScreenAdapter.class) {
                if (instance == null)
                    instance = new ScreenAdapter();
            }
        }
        return instance;
    }

    /**
     * 输入适配手机的分辨率宽
     */
    public int adaptWidth(int width) {
        // The value -1 marks a cache miss, so a result of -1 is recomputed on every call.
        int ret = widthCache.get(width, -1);
        if (ret == -1) {
            int screenImageWidth = 1080;
            // Integer division truncates first. The "#0000" pattern pads the result to at least
            // four digits and Integer.valueOf parses it straight back. For width 100 on a 1440 px
            // screen: 144000/1080 = 133, formatted as "0133", parsed back to 133.
            ret = Integer.valueOf(formatNumber("#0000", (this.screenWidth * width / screenImageWidth)));
            widthCache.append(width, ret);
        }
        return ret;
    }

    /**
     * 输入适配手机的分辨率高
     */

    public int adaptHeight(int height) {
        int ret = heightCache.get(height, -1);
        if (ret == -1) {
            int screenImageHeight = 1853;
            // Same pipeline against 1853: on a 1920 px tall screen, adaptHeight(120) is
            // 230400/1853 = 124.
            ret = Integer.valueOf(formatNumber("#0000", (this.screenHeight * height / screenImageHeight)));
            heightCache.append(height, ret);
        }
        return ret;
    }

    public static String formatNumber(String format,
                                      double number) {
        DecimalFormat formatter = new DecimalFormat(format);
        return formatter.format(number);
    }
}
