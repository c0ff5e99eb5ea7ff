package com.gd.mall.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <p>描述：通用ViewPager</p>
 * A ViewPager that survives the "pointerIndex out of range" IllegalArgumentException ViewPager
 * throws for some multi-finger gestures: the broken event is dropped instead of crashing the page.
 */
public class YCCommonViewPager extends ViewPager {

    public YCCommonViewPager(Context context) {
        super(context);
    }

    public YCCommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
