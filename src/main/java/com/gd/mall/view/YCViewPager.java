package com.gd.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * <p>描述：分类分页用的ViewPager</p>
 * Pages of category icons inside a vertically scrolling page. Without a fixed height it is as tall
 * as its tallest page; a horizontal swipe stays with the pager even when the finger drifts
 * vertically, and broken multi-finger events are dropped instead of crashing.
 */
public class YCViewPager extends WrapContentHeightViewPager {

    private float downX;
    private float downY;
    private final int touchSlop;

    public YCViewPager(Context context) {
        this(context, null);
    }

    public YCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has moved more sideways than up or down, the scrolling parents
                // may not take the gesture away.
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop && dx > dy && getParent() != null && getAdapter() != null && getAdapter().getCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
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
