/*
 * Pull-to-refresh wrapper around a RecyclerView that also loads more on its own: when scrolling
 * settles at the end with load-more and auto load-more enabled, it stops the list and calls
 * autoLoadMore. The visible-position helpers read the layout positions of the first and last
 * attached children, and the start check uses the first child's decorated bounds.
 */
package com.gd.mall.view.pulltorefresh;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class YCPullToRefreshRecyclerView extends YCPullToRefreshBase<RecyclerView> {
    public YCPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public YCPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YCPullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }

    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);

        // 停止滚动且已到底部时自动加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The end check is the isReadyForPullEnd this class inherits, since it does not
                // override it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        isEnableLoadMore() && isEnableAutoLoadMore() && isReadyForPullEnd()) {
                    // Halts any remaining scroll before the load starts.
                    recyclerView.stopScroll();
                    autoLoadMore();
                }
            }
        });
        return recyclerView;
    }


    /**
     * Returns 0 both with no children and when item 0 comes first, so callers cannot tell the two
     * apart.
     */
    public int getFirstVisiblePosition() {
        if (((RecyclerView) refreshableView).getChildCount() > 0) {
            return ((RecyclerView) refreshableView).getChildLayoutPosition(((RecyclerView) refreshableView).getChildAt(0));
        }
        return 0;
    }

    /**
     * Also 0 with no children; otherwise the position of the last attached child, which may be
     * only partly on screen.
     */
    public int getLastVisiblePosition() {
        if (((RecyclerView) refreshableView).getChildCount() <= 0) {
            return 0;
        }
        return ((RecyclerView) refreshableView).getChildLayoutPosition(((RecyclerView) refreshableView).getChildAt(((RecyclerView) refreshableView).getChildCount() - 1));

    }

    // 使用这种方式判断第一项 返回0的时候 可能存在顶部有间距 需要注意这个情况
    private Rect childBounds = new Rect();

    @Override
    public boolean isReadyForPullStart() {
        // No children count as ready. With item 0 first, its top including decorations and margins
        // must equal paddingTop: with paddingTop 16, an item at 16 passes and one scrolled to 12
        // does not.
        int childCount = ((RecyclerView) refreshableView).getChildCount();
        if (childCount > 0) {

            if (getFirstVisiblePosition() == 0) {
                View firstView = ((RecyclerView) refreshableView).getChildAt(0);
                ((RecyclerView) refreshableView).getDecoratedBoundsWithMargins(firstView, childBounds);
                return childBounds.top == ((RecyclerView) refreshableView).getPaddingTop();
            }
        } else {
            return true;
        }
        return false;
    }
}
