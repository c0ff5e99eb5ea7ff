package com.gd.mall;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/** What a user does while browsing the mall (home, category, search, goods and stores), for the tests of jobs 5–9 and 11. */
public final class Browse {

    private Browse() {
    }

    /** Scrolls a pull-to-refresh list to its end and pulls it up with a finger, as to load more. */
    public static void pullUp(PullToRefreshAdapterViewBase<? extends AbsListView> pull) {
        AbsListView list = pull.getRefreshableView();
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
            AppHost.run(50);
        }
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() - 10;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
        AppHost.settle();
        AppHost.run(400); // a "no more" answer resets the list after 300 ms
    }
}
