/*
 * Pull-to-refresh ListView: createRefreshableView builds an internal ListView with id
 * android.R.id.list, and the two readiness checks decide from the adapter and child positions
 * whether the list sits at its top or bottom. The internal ListView forwards four nested-scrolling
 * calls to a NestedScrollingChildHelper and swallows IndexOutOfBoundsException during drawing and
 * touch dispatch. setAdapter and setOnItemClickListener pass straight through to that list.
 */
package com.gd.mall.view.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新和加载更多的ListView
 * <br>desc
 */
public class YCPullToRefreshListView extends YCPullToRefreshBase<ListView> {

    public YCPullToRefreshListView(Context context) {
        super(context);
    }

    public YCPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YCPullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    protected ListView createInternalListView(Context context, AttributeSet attrs) {
        // On API 9 and above ListViewApi9 is used; it adds nothing to InternalListView, so both
        // branches behave the same.
        if (Build.VERSION.SDK_INT >= 9) {
            return new ListViewApi9(context, attrs);
        }
        return new InternalListView(context, attrs);
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        ListView lv = createInternalListView(context, attrs);
        // android.R.id.list is the id that ListActivity and ListFragment look up for their list.
        lv.setId(android.R.id.list);
        return lv;
    }

    protected class InternalListView extends ListView implements NestedScrollingChild {
        /**
         * Built in the field initializer, so it already exists when the constructor enables it.
         */
        private NestedScrollingChildHelper nestedScrollHelper = new NestedScrollingChildHelper(this);

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            nestedScrollHelper.setNestedScrollingEnabled(true);
        }

        /**
         * An IndexOutOfBoundsException while drawing is printed and dropped, so the frame may be
         * only partly drawn.
         */
        @Override
        protected void dispatchDraw(Canvas canvas) {
            try {
                super.dispatchDraw(canvas);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        /**
         * The same exception during touch dispatch is printed and the event is reported as not
         * handled.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            try {
                return super.dispatchTouchEvent(ev);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Only these four calls go through the helper; the other nested-scrolling methods keep
         * ListView's own implementations.
         */
        @Override
        public boolean startNestedScroll(int axes) {
            return nestedScrollHelper.startNestedScroll(axes);
        }

        @Override
        public void stopNestedScroll() {
            nestedScrollHelper.stopNestedScroll();
        }

        @Override
        public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
            return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        }

        @Override
        public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
            return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            super.setAdapter(adapter);
        }
    }


    @TargetApi(9)
    final class ListViewApi9 extends InternalListView {
        public ListViewApi9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    @Override
    public boolean isReadyForPullStart() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible();
    }

    public int getFirstVisibleItem() {
        return refreshableView.getFirstVisiblePosition();
    }

    /**
     * A null or empty adapter counts as being at the top, so an empty list can still be pulled.
     */
    private boolean isFirstItemVisible() {
        ListAdapter adapter = refreshableView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            Log.d("PullToRefresh", "isFirstItemVisible. Empty View.");
            return true;
        } else if (refreshableView.getFirstVisiblePosition() <= 1) {
            // Reached for first visible position 0 or 1; the first child's top, in list
            // coordinates, is compared with the list's top in its parent. With getTop() 0, a child
            // at top 0 passes and one scrolled to -12 does not; with no attached child the result
            // is false.
            View firstVisibleChild = refreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= refreshableView.getTop();
            }
        }
        return false;
    }

    /**
     * Mirror of the start check for the bottom; an empty or missing adapter again counts as ready.
     */
    private boolean isLastItemVisible() {
        ListAdapter adapter = refreshableView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            Log.d("PullToRefresh", "isLastItemVisible. Empty View.");
            return true;
        } else {
            int lastItemPosition = refreshableView.getCount() - 1;
            int lastVisiblePosition = refreshableView.getLastVisiblePosition();
            Log.d("PullToRefresh", "isLastItemVisible. Last Item Position: " + lastItemPosition + " Last Visible Pos: "
                    + lastVisiblePosition);
            // Example: 20 items give lastItemPosition 19, so a last visible position of 18 or 19
            // passes; with first visible 12 and last visible 19, childIndex is 7, and that child's
            // bottom must not pass the list's bottom.
            if (lastVisiblePosition >= lastItemPosition - 1) {
                int childIndex = lastVisiblePosition - refreshableView.getFirstVisiblePosition();
                View lastVisibleChild = refreshableView.getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    return lastVisibleChild.getBottom() <= refreshableView.getBottom();
                }
            }
        }
        return false;
    }
}
