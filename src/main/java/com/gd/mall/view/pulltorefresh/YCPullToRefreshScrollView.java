/*
 * Pull-to-refresh wrapper around a plain ScrollView, with start and end checks based on its scroll
 * offset. There is no Mode constructor, so the mode comes from the styled attribute, the default
 * or setMode.
 */
package com.gd.mall.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class YCPullToRefreshScrollView extends YCPullToRefreshBase {
    public YCPullToRefreshScrollView(Context context) {
        super(context);
    }

    public YCPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createScrollView(context, attrs);
    }

    protected ScrollView createScrollView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }


    /**
     * Ready only when the scroll offset is exactly 0.
     */
    @Override
    public boolean isReadyForPullStart() {
        return ((ScrollView)this.refreshableView).getScrollY() == 0;
    }

    /**
     * The end is reached at child height minus this layout's height: a 1000 px child in a 400 px
     * layout is ready at scrollY 600; with no child it is never ready.
     */
    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = ((ScrollView)this.refreshableView).getChildAt(0);
        if (null != scrollViewChild) {
            return ((ScrollView)this.refreshableView).getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }
}
