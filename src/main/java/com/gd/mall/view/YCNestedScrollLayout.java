/*
 * Scrolls its own children vertically with scrollTo, clamped to maxScrollY, which onLayout derives
 * from the lowest child bottom. onMeasure sizes the content view to this layout's height minus the
 * tab bar, so the scroll range is exactly the part above the tab bar. Nested scrolling from the
 * content is shared out in onNestedPreScroll, onNestedScroll and the two fling callbacks: upward
 * motion is taken here until maxScrollY, downward motion only once the content cannot scroll up.
 * Touches that start outside the content go through onInterceptTouchEvent and onTouchEvent, which
 * drag the layout and fling it with an OverScroller stepped in computeScroll.
 */
package com.gd.mall.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.gd.mall.R;

/**
 * <p>描述：头部可滑出的嵌套滚动布局</p>
 * Stacks its children vertically like a scrolling LinearLayout: a header part, a tab bar (id
 * yc_base_ui_nested_scroll_id_tab) and the content (id yc_base_ui_nested_scroll_id_content, e.g. a
 * list or a pager of lists); both may sit in nested layouts. The content is made exactly as tall as
 * this layout minus the tab bar, so once the header has scrolled away the tab bar stays at the top
 * and the content fills the rest. Scrolling inside the content first scrolls the header away, and
 * scrolling back down shows it again once the content is at its own top. Drags on the header part
 * scroll the layout directly.
 */
public class YCNestedScrollLayout extends LinearLayout implements NestedScrollingParent {

    /**
     * Records the accepted nested-scroll axes for getNestedScrollAxes.
     */
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    /**
     * Reused by isOnContent so no Rect is allocated on every touch move.
     */
    private final Rect contentRect = new Rect();

    private VelocityTracker velocityTracker;
    /**
     * Largest allowed scrollY, set in onLayout; 0 before the first layout, which keeps scrolls and
     * drags at 0 until then.
     */
    private int maxScrollY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public YCNestedScrollLayout(Context context) {
        this(context, null);
    }

    public YCNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Whether the header is fully shown (nothing scrolled away).
     */
    public boolean isAtTop() {
        // True at scrollY 0; scrollTo never allows a value below 0.
        return getScrollY() <= 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = findViewById(R.id.yc_base_ui_nested_scroll_id_content);
        // findViewById searches this view and its descendants, so the content and the tab bar may
        // be nested; the check against this skips the layout itself carrying the id. With an
        // UNSPECIFIED height there is nothing to split, so the content keeps its own layout
        // height.
        if (content != null && content != this && heightMode != MeasureSpec.UNSPECIFIED) {
            int tabHeight = 0;
            View tab = findViewById(R.id.yc_base_ui_nested_scroll_id_tab);
            if (tab != null && tab != this && tab.getVisibility() != GONE) {
                // The tab bar is measured on its own to learn its height: a fixed layout height is
                // used as given, while wrap_content or match_parent are measured unbounded.
                int tabWidthSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()),
                        MeasureSpec.AT_MOST);
                ViewGroup.LayoutParams tabParams = tab.getLayoutParams();
                int tabHeightSpec = tabParams != null && tabParams.height >= 0
                        ? MeasureSpec.makeMeasureSpec(tabParams.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                tab.measure(tabWidthSpec, tabHeightSpec);
                tabHeight = tab.getMeasuredHeight();
                if (tabParams instanceof MarginLayoutParams) {
                    tabHeight += ((MarginLayoutParams) tabParams).topMargin + ((MarginLayoutParams) tabParams).bottomMargin;
                }
            }
            ViewGroup.LayoutParams contentParams = content.getLayoutParams();
            if (contentParams != null) {
                // E.g. height 1000, no padding and a 100 px tab bar without margins leave the
                // content 900 px tall.
                int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom() - tabHeight);
                if (contentParams instanceof MarginLayoutParams) {
                    contentHeight -= ((MarginLayoutParams) contentParams).topMargin + ((MarginLayoutParams) contentParams).bottomMargin;
                }
                // The layout height is written rather than a spec, so whatever parent holds the
                // content, even a nested one, measures it at that size in the super call below.
                contentParams.height = Math.max(0, contentHeight);
            }
        }
        // The children are measured as in a scroll view: as tall as they want.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Under EXACTLY or AT_MOST the layout reports the parent's full size, not the taller sum
        // of its children; that overflow is what scrolls.
        int measuredHeight = heightMode == MeasureSpec.UNSPECIFIED ? getMeasuredHeight() : height;
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Starts at the top padding so that with no visible children the range works out to 0.
        int bottom = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childBottom = child.getBottom();
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                childBottom += ((MarginLayoutParams) params).bottomMargin;
            }
            bottom = Math.max(bottom, childBottom);
        }
        // E.g. children ending at 1400 px in a 1000 px tall view with no padding give maxScrollY
        // 400.
        maxScrollY = Math.max(0, bottom + getPaddingBottom() - (b - t));
        // When a relayout shrinks the range, scrollY is pulled back so nothing is left scrolled
        // past the end.
        if (getScrollY() > maxScrollY) {
            scrollTo(getScrollX(), maxScrollY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll path, flings and nested scrolls included, goes through here, so scrollY
        // stays within 0 to maxScrollY.
        super.scrollTo(x, Math.max(0, Math.min(y, maxScrollY)));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports this layout's own range: negative direction asks whether it can move back toward
        // the header, positive whether more can be scrolled away.
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScrollY;
    }

    private void fling(int velocityY) {
        // Flings from the current scrollY within 0 to maxScrollY; a positive velocity scrolls up,
        // hiding the header.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScrollY);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // Each frame takes the scroller's next position and asks for another frame until the fling
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted; horizontal ones, such as a pager inside the
        // content, are declined.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        // A new nested scroll stops a fling of this layout that is still running.
        scroller.abortAnimation();
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Up: the header goes first. Down: the header comes back once the content is at its top.
        boolean hideHeader = dy > 0 && getScrollY() < maxScrollY;
        // canScrollVertically(-1) false means the content is at its own top, so downward motion
        // now brings the header back.
        boolean showHeader = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideHeader || showHeader) {
            int before = getScrollY();
            scrollTo(0, before + dy);
            // Only what scrollTo actually moved is consumed, e.g. dy 50 with 30 px left before
            // maxScrollY consumes 30 and the content scrolls the other 20.
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // What the content could not take downwards shows the header.
        if (dyUnconsumed < 0) {
            // dyUnconsumed is negative when the content reached its top while scrolling down;
            // scrollTo clamps at 0.
            scrollTo(0, getScrollY() + dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // An upward fling while part of the header still shows is taken by this layout, and
        // returning true keeps the content from flinging too.
        if (velocityY > 0 && getScrollY() < maxScrollY) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // A downward fling from a content already at its top is continued here to bring the header
        // back.
        if (velocityY < 0 && getScrollY() > 0 && !target.canScrollVertically(-1)) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    /**
     * Whether (x, y), in this view's coordinates, lies on the content.
     */
    private boolean isOnContent(float x, float y) {
        View content = findViewById(R.id.yc_base_ui_nested_scroll_id_content);
        if (content == null || content == this || content.getVisibility() != VISIBLE) {
            return false;
        }
        content.getDrawingRect(contentRect);
        offsetDescendantRectToMyCoords(content, contentRect);
        // The drawing rect is mapped into this layout's coordinates, which include the scroll, so
        // the touch point is shifted by scrollX and scrollY before the test.
        return contentRect.contains((int) (x + getScrollX()), (int) (y + getScrollY()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                // A touch stops a running fling, as in a scroll view.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The layout takes the drag only when it has room to scroll, the move is beyond
                // the slop and more vertical than horizontal, and the finger went down outside the
                // content; gestures on the content stay with it and reach this layout through
                // nested scrolling.
                if (!dragging && maxScrollY > 0 && Math.abs(dy) > touchSlop
                        && Math.abs(dy) > Math.abs(ev.getX() - downX) && !isOnContent(downX, downY)) {
                    dragging = true;
                    // lastY restarts at the current point so the first drag step does not include
                    // the slop distance.
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent and cancels it for the
        // child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // Consuming the down keeps later events of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The direction and content checks of onInterceptTouchEvent are not repeated here;
                // any vertical move past the slop drags.
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                if (dragging) {
                    // A finger moving up scrolls up, e.g. lastY 500 and y 480 add 20 to scrollY.
                    scrollTo(0, getScrollY() + (int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    // Velocity in px per second, capped at the system maximum, and negated because
                    // a finger moving up reports a negative speed while fling needs a positive
                    // value to scroll up.
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minimumVelocity) {
                        fling(velocityY);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The tracker is recycled at the end of each gesture and obtained again on the
                // next event.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }
}
