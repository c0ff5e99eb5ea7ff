/*
 * Passes each scroll position change of this ScrollView on to one listener set by
 * setScrollViewListener; with no listener it scrolls like a plain ScrollView.
 */
package com.gd.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * <p>描述：可监听滚动位置的ScrollView</p>
 * Reports every change of the scroll position to its {@link ScrollListener}.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * One listener at most: a new one replaces the last, and null stops the reports.
     */
    private ScrollListener scrollListener;

    public interface ScrollListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // ScrollView's own handling runs first, then the listener gets the new x and y and the old
        // ones.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
