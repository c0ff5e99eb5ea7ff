/*
 * Tells a listener, after each scroll change, whether the view has reached the bottom of its
 * single child. It compares the scroll offset plus the visible inner height, which is the view
 * height minus vertical padding, with the child's measured height.
 */
package com.gd.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * <p>描述：滚动到底部时通知的ScrollView</p>
 * After each scroll step the listener hears whether the content's bottom edge has been reached.
 */
public class BottomScrollView extends ScrollView {

    private OnScrollToBottomListener onScrollToBottomListener;

    public interface OnScrollToBottomListener {
        void onScrollToBottom(boolean isBottom);
    }

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener or no child there is nothing to compare, so no call is made.
        if (onScrollToBottomListener == null || getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        // Example: height 800, no padding and a child of 2000 give true once y >= 1200. Every
        // scroll step reports, so listeners get the same value many times in a row.
        boolean isBottom = y + getHeight() - getPaddingTop() - getPaddingBottom() >= content.getMeasuredHeight();
        onScrollToBottomListener.onScrollToBottom(isBottom);
    }
}
