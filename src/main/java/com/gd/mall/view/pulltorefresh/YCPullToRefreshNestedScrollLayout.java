/*
 * Pull-to-refresh wrapper around a YCNestedScrollLayout built from the same attributes. The base
 * is used as a raw type, so each access to refreshableView casts it back.
 */
package com.gd.mall.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gd.mall.view.YCNestedScrollLayout;

/**
 * description：滚动布局
 **/
public class YCPullToRefreshNestedScrollLayout extends YCPullToRefreshBase {
    public YCPullToRefreshNestedScrollLayout(Context context) {
        super(context);
    }

    public YCPullToRefreshNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YCPullToRefreshNestedScrollLayout(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        YCNestedScrollLayout scrollView = createNestedScrollLayout(context, attrs);
        return scrollView;
    }

    protected YCNestedScrollLayout createNestedScrollLayout(Context context, AttributeSet attrs) {
        YCNestedScrollLayout nestedScrollLayout = new YCNestedScrollLayout(context, attrs);
        return nestedScrollLayout;
    }

    /**
     * Start readiness is whatever the scroll layout's isAtTop reports.
     */
    @Override
    public boolean isReadyForPullStart() {
        return ((YCNestedScrollLayout)refreshableView).isAtTop();
    }

    /**
     * Ready once the scroll offset reaches content height minus this layout's height: 2000 px of
     * content in an 800 px layout needs scrollY 1200. A scroll layout with no child is never
     * ready.
     */
    @Override
    protected boolean isReadyForPullEnd() {
        View contentView = ((YCNestedScrollLayout)refreshableView).getChildAt(0);
        if (contentView != null) {
            return ((YCNestedScrollLayout)refreshableView).getScrollY() >= (contentView.getHeight() - getHeight());
        }
        return false;
    }
}
