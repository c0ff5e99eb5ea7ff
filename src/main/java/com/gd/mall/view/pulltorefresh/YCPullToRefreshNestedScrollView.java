/*
 * Pull-to-refresh wrapper around a support NestedScrollView created from the same attributes as
 * this layout. With the raw base type, refreshableView is cast back on each use.
 */
package com.gd.mall.view.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * description：可滚动布局
 **/
public class YCPullToRefreshNestedScrollView extends YCPullToRefreshBase {

    public YCPullToRefreshNestedScrollView(Context context) {
        super(context);
    }

    public YCPullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YCPullToRefreshNestedScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        NestedScrollView scrollView = createNestedScrollView(context, attrs);
        return scrollView;
    }

    protected NestedScrollView createNestedScrollView(Context context, AttributeSet attrs) {
        NestedScrollView friendlyScrollView = new NestedScrollView(context, attrs);
        return friendlyScrollView;
    }


    /**
     * At the top only when the scroll offset is exactly 0.
     */
    @Override
    public boolean isReadyForPullStart() {
        return ((NestedScrollView) this.refreshableView).getScrollY() == 0;
    }

    /**
     * Uses this layout's height, not the scroll view's: 1500 px of content in a 600 px layout is
     * ready at scrollY 900 or more. Without a child it returns false.
     */
    @Override
    protected boolean isReadyForPullEnd() {
        View contentView = ((NestedScrollView) this.refreshableView).getChildAt(0);
        if (contentView != null) {
            return ((NestedScrollView) this.refreshableView).getScrollY() >= (contentView.getHeight() - getHeight());
        }
        return false;
    }
}
