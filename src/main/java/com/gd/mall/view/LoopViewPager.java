package com.gd.mall.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <p>描述：自动轮播图片的ViewPager</p>
 * While looping is on, the pager moves to the next picture every few seconds and goes back to the
 * first after the last one. A finger on the pager holds the loop; it goes on when the finger
 * lifts. Looping needs at least two pages.
 */
public class LoopViewPager extends WrapContentHeightViewPager {

    private static final long LOOP_INTERVAL = 3000;

    private boolean looping = false;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!looping || adapter == null || adapter.getCount() < 2) {
                return;
            }
            int next = getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                // Back to the first picture without sliding across all the others.
                setCurrentItem(0, false);
            } else {
                setCurrentItem(next, true);
            }
            postDelayed(this, LOOP_INTERVAL);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否自动轮播. true starts (or restarts) the loop, false stops it.
     */
    public void setLooperPic(boolean loop) {
        looping = loop;
        removeCallbacks(nextPage);
        if (loop) {
            postDelayed(nextPage, LOOP_INTERVAL);
        }
    }

    /**
     * 停止轮播
     */
    public void stopLoop() {
        looping = false;
        removeCallbacks(nextPage);
    }

    /**
     * Stops the loop and drops the page listeners, for when the pager's screen goes away.
     */
    public void release() {
        stopLoop();
        clearOnPageChangeListeners();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(nextPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(nextPage);
                if (looping) {
                    postDelayed(nextPage, LOOP_INTERVAL);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(nextPage);
        if (looping) {
            postDelayed(nextPage, LOOP_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
