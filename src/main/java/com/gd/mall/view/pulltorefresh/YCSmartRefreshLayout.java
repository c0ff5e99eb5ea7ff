/*
 * Moves header, content and footer together by one offset, spinner, applied as translationY, so
 * the layout itself never changes while pulling: the header is laid out just above the content and
 * the footer just below it. startDragIfReady decides whether a move starts a pull, onDrag turns
 * finger travel into an offset and a pull state, and onRelease either starts refreshing or
 * loading, holding the offset at the header or footer height, or animates back. finishRefresh and
 * finishLoadMore animate the offset back to 0 and end in RefreshState.None. State only changes in
 * setState, which forwards every change to the header and the footer.
 */
package com.gd.mall.view.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gd.mall.view.pulltorefresh.api.RefreshHeader;
import com.gd.mall.view.pulltorefresh.api.RefreshKernel;
import com.gd.mall.view.pulltorefresh.api.RefreshLayout;
import com.gd.mall.view.pulltorefresh.constant.RefreshState;
import com.gd.mall.view.pulltorefresh.listener.OnRefreshLoadMoreListener;

/**
 * <p>描述：下拉刷新、上拉加载更多的布局</p>
 * Holds a content view (set with {@link #addContentView}) between a refresh header above it (a
 * {@link YCPullToRefreshHeader}) and a load-more footer below it. Pulling the content down while it
 * is at its top shows the header; released past the header's height, it refreshes and tells the
 * listener. Pulling up at the bottom does the same with the footer when load-more is on. The header
 * or footer stays until {@link #finishRefresh()} / {@link #finishLoadMore(int)}.
 * <br>Children are placed with addViewInLayout, not addView, because subclasses send every added
 * child into their content.
 */
public class YCSmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * The content moves half as far as the finger, e.g. 200 px of finger travel past the slop
     * gives a 100 px offset.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in ms of every spinner animation, both settling back and moving to the header or
     * footer height.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * Protected so subclasses can use the same slop.
     */
    protected int touchSlop;

    private final RefreshHeader refreshHeader;
    private final View headerView;
    private final LoadMoreFooter footerView;
    /**
     * Null until addContentView; touch, readiness, measure and layout code treat null as nothing
     * to pull.
     */
    private View contentView;

    /**
     * Only setState writes this, so the header and footer hear of every change.
     */
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /**
     * onKernelAttached is sent once, on the first measure, when the header's height is known.
     */
    private boolean kernelAttached = false;
    private OnRefreshLoadMoreListener refreshLoadMoreListener;

    /**
     * Current offset of header, content and footer: above 0 the header shows, below 0 the footer.
     */
    private int spinner;
    private ValueAnimator spinnerAnimator;

    private float downX;
    private float downY;
    private float dragStartY;
    /**
     * 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise.
     */
    private int dragDirection;

    /**
     * Handed to the header so it can reach this layout.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return YCSmartRefreshLayout.this;
        }
    };

    public YCSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public YCSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);

        refreshHeader = new YCPullToRefreshHeader(context);
        headerView = refreshHeader.getView();
        // Header and footer are added in the constructor, and with preventRequestLayout true no
        // layout is requested for them here.
        addViewInLayout(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);

        footerView = new LoadMoreFooter(context);
        addViewInLayout(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
    }

    /**
     * Makes this view the content (replacing an earlier one).
     */
    protected void addContentView(View view, ViewGroup.LayoutParams params) {
        if (contentView != null) {
            // Only the old content is removed; the header and footer stay.
            removeViewInLayout(contentView);
        }
        contentView = view;
        // Index 0 puts the content first in drawing order, beneath the header and footer; without
        // params it fills the layout.
        addViewInLayout(view, 0, params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) : params, true);
        requestLayout();
        invalidate();
    }

    /**
     * Keeps no view state of its own, only its children's: a content view built from this layout's
     * attributes carries the same id and saves its own state (a list's position) under it.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Skipping super leaves this layout's own entry out, so a content view with the same id is
        // the only one writing under it.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(container);
        }
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Restores in the same child order as the save.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).restoreHierarchyState(container);
        }
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshLoadMoreListener = listener;
    }

    /**
     * Whether the header is there at all; without it nothing can be pulled down.
     */
    public void setEnableShowHeader(boolean show) {
        // A header that is not VISIBLE also makes startDragIfReady refuse downward pulls.
        headerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setEnableRefresh(boolean enable) {
        // Read only when a pull starts; a refresh already running is not stopped.
        this.enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        this.enableLoadMore = enable;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /**
     * Whether reaching the end of the list loads more without pulling; always on here, given
     * load-more is enabled.
     */
    public boolean isEnableAutoLoadMore() {
        return true;
    }

    /**
     * Same as {@link #setEnableRefresh(boolean)}.
     */
    public void setPullRefreshEnabled(boolean enable) {
        setEnableRefresh(enable);
    }

    /**
     * Same as {@link #setEnableLoadMore(boolean)}.
     */
    public void setLoadMoreEnabled(boolean enable) {
        setEnableLoadMore(enable);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    public boolean isRefreshingOrLoading() {
        return state == RefreshState.Refreshing || state == RefreshState.Loading;
    }

    /**
     * Ends whichever of refresh and load-more is running.
     */
    public void onRefreshComplete() {
        // In any other state nothing happens, so a second call does nothing.
        if (state == RefreshState.Refreshing) {
            finishRefresh();
        } else if (state == RefreshState.Loading) {
            finishLoadMore(0);
        }
    }

    @Override
    public void finishRefresh() {
        if (state != RefreshState.Refreshing) {
            return;
        }
        // The header returns how long to show its finished look; the offset is animated back only
        // after that delay, never less than 0 ms.
        int delay = refreshHeader.onFinishRefresh(this, true);
        setState(RefreshState.RefreshFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because the state may have changed during the delay; only a
                // refresh still in RefreshFinish is closed.
                if (state == RefreshState.RefreshFinish) {
                    animateSpinner(0, RefreshState.None);
                }
            }
        }, Math.max(0, delay));
    }

    @Override
    public void finishLoadMore(int delayed) {
        if (state != RefreshState.Loading) {
            return;
        }
        // The delay runs before LoadFinish is set, so the footer keeps saying it is loading until
        // then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again so repeated calls close the footer once; later runnables find the
                // state already changed.
                if (state == RefreshState.Loading) {
                    setState(RefreshState.LoadFinish);
                    animateSpinner(0, RefreshState.None);
                }
            }
        }, Math.max(0, delayed));
    }

    /**
     * Starts loading more without a pull (e.g. the list was scrolled to its end), when load-more
     * is on and nothing else is running.
     */
    public void autoLoadMore() {
        // Only None is accepted, so nothing starts during a pull, a refresh or a settle animation.
        if (enableLoadMore && state == RefreshState.None) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        // The state changes first, so the header and footer see Refreshing before the listener's
        // onRefresh runs.
        setState(RefreshState.Refreshing);
        int headerHeight = headerView.getMeasuredHeight();
        // With no end state the offset stays at the header height until finishRefresh.
        animateSpinner(headerHeight, null);
        refreshHeader.onHeaderStarted(this, headerHeight, extendHeight());
        refreshHeader.startLoadingAnimation(this, headerHeight, extendHeight());
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        // The negative offset moves the content up by the footer's height, uncovering the footer.
        animateSpinner(-footerView.getMeasuredHeight(), null);
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        // Repeats are dropped, so onDrag can call this on every move and the header and footer are
        // told only of real changes.
        if (oldState == newState) {
            return;
        }
        state = newState;
        refreshHeader.onStateChanged(this, oldState, newState);
        footerView.onStateChanged(newState);
    }

    /**
     * The header can be pulled to three times its height.
     */
    private int extendHeight() {
        // Extra pull beyond the header height: a 60 px header gives 120 px, so onDrag's maxPull is
        // 180 px.
        return headerView.getMeasuredHeight() * 2;
    }

    private void moveSpinner(int offset, boolean pulling) {
        spinner = offset;
        if (contentView != null) {
            // Only translations change, with no relayout; the header is only translated down and
            // the footer only up, so each stays hidden while the other is pulled.
            contentView.setTranslationY(offset);
        }
        headerView.setTranslationY(Math.max(0, offset));
        footerView.setTranslationY(Math.min(0, offset));
        if (offset >= 0) {
            // max(1, …) avoids dividing by zero before the header is measured. Percent 1 means the
            // offset equals the header height, e.g. 90 px over a 60 px header gives 1.5.
            int headerHeight = Math.max(1, headerView.getMeasuredHeight());
            float percent = offset * 1f / headerHeight;
            refreshHeader.onPullProgress(percent, offset, headerHeight, extendHeight());
            refreshHeader.onHeaderMoving(percent, offset, headerHeight, extendHeight());
            if (pulling) {
                // onHeaderPulling is sent only for finger moves; animation steps report moving
                // alone.
                refreshHeader.onHeaderPulling(percent, offset, headerHeight);
            }
        }
    }

    private void animateSpinner(int target, final RefreshState endState) {
        if (spinnerAnimator != null) {
            // A new animation replaces the old one; the cancel marks the old listener so its end
            // state is not applied.
            spinnerAnimator.cancel();
            spinnerAnimator = null;
        }
        // Already at the target: no animation, but the end state still applies, so callers waiting
        // for None get it.
        if (spinner == target) {
            if (endState != null) {
                setState(endState);
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each step moves with pulling false, so the header hears of motion but not of a
                // pull.
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if no newer animator replaced this one meanwhile.
                if (spinnerAnimator == animator) {
                    spinnerAnimator = null;
                }
                // cancel() also leads to onAnimationEnd, so the flag keeps a replaced animation
                // from setting its state.
                if (!cancelled && endState != null) {
                    setState(endState);
                }
            }
        });
        spinnerAnimator = animator;
        animator.start();
    }

    /**
     * Whether the content is at its top and may be pulled down. By default: no view in the middle
     * of the content can scroll further up.
     */
    public boolean isReadyForPullStart() {
        // Tests from the content's centre: if a view there can still scroll up, the pull waits.
        return contentView != null
                && !canScrollAt(contentView, contentView.getWidth() / 2f, contentView.getHeight() / 2f, -1);
    }

    /**
     * Whether the content is at its end and may be pulled up. By default: no view in the middle of
     * the content can scroll further down.
     */
    protected boolean isReadyForPullEnd() {
        return contentView != null
                && !canScrollAt(contentView, contentView.getWidth() / 2f, contentView.getHeight() / 2f, 1);
    }

    /**
     * Whether the finger (x, y in this layout) is on a view that can still scroll in this
     * direction (-1 up, 1 down); such a view gets the drag instead of the header or footer.
     */
    private boolean canScrollUnder(float x, float y, int direction) {
        if (contentView == null) {
            return false;
        }
        // Converts from this layout's coordinates into the content's, taking off its position and
        // current translation.
        return canScrollAt(contentView, x - contentView.getLeft() - contentView.getTranslationX(),
                y - contentView.getTop() - contentView.getTranslationY(), direction);
    }

    private static boolean canScrollAt(View view, float x, float y, int direction) {
        // -1 asks whether the view can still scroll up, 1 whether it can scroll down.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        // The group's scroll is added so the point is in the coordinates its children are laid out
        // in.
        float localX = x + group.getScrollX();
        float localY = y + group.getScrollY();
        // Last to first is top-most first in drawing order; any child under the point that can
        // scroll is enough.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float childX = localX - child.getLeft() - child.getTranslationX();
            float childY = localY - child.getTop() - child.getTranslationY();
            // Only children under the point are searched, so a scrollable view elsewhere does not
            // block the pull.
            if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()) {
                if (canScrollAt(child, childX, childY, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Decides from a move of dy (finger travel since down) whether a pull starts here.
     */
    private boolean startDragIfReady(MotionEvent ev) {
        // Pulls start only from None, so none starts while refreshing, loading, finishing or
        // settling back after a release.
        if (state != RefreshState.None || contentView == null || !isEnabled()) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // The move must pass the slop and be more vertical than horizontal, e.g. dy 30 with dx 40
        // is refused.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        // A down pull needs refresh on, a visible header, content at its top and nothing under the
        // finger that can scroll up; an up pull needs the mirror for load-more.
        if (dy > 0 && enableRefresh && headerView.getVisibility() == View.VISIBLE
                && isReadyForPullStart() && !canScrollUnder(downX, downY, -1)) {
            dragDirection = 1;
        } else if (dy < 0 && enableLoadMore && isReadyForPullEnd() && !canScrollUnder(downX, downY, 1)) {
            dragDirection = -1;
        } else {
            return false;
        }
        // Counted from the end of the slop, so the content does not jump.
        dragStartY = downY + (dy > 0 ? touchSlop : -touchSlop);
        // Any animator still registered is stopped so it cannot move the offset during the drag.
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
            spinnerAnimator = null;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each gesture starts with no pull decided.
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once a pull starts, returning true takes the rest of the gesture from the child,
                // which gets a cancel.
                return dragDirection != 0 || startDragIfReady(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                return false;
            default:
                // Other actions, such as a second finger, stay with whichever view has the
                // gesture.
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                // Kept, so a pull on an empty or non-touchable content still arrives here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reached when no child took the down; the pull is decided here the same way as
                // during interception.
                if (dragDirection == 0 && !startDragIfReady(ev)) {
                    return true;
                }
                if (getParent() != null) {
                    // Keeps scrolling parents from taking the gesture away during a pull.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Distance from dragStartY, not from the down point: down at 100 with slop 16 and
                // the finger at 316 gives 200, an offset of 100.
                onDrag(ev.getY() - dragStartY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released without a pull, there is nothing to settle.
                if (dragDirection != 0) {
                    dragDirection = 0;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDrag(float distance) {
        int maxPull = headerView.getMeasuredHeight() + extendHeight();
        if (dragDirection > 0) {
            // Pulled back above the start, the offset stays at 0; it is capped at maxPull.
            // Reaching the header height switches to ReleaseToRefresh, e.g. offset 60 with a 60 px
            // header.
            int offset = (int) Math.min(Math.max(0, distance) * DRAG_RATE, maxPull);
            moveSpinner(offset, true);
            setState(offset >= headerView.getMeasuredHeight() && offset > 0
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            // Mirror for the footer: the offset is negative, and reaching the footer height
            // switches to ReleaseToLoad.
            int offset = (int) Math.max(Math.min(0, distance) * DRAG_RATE, -maxPull);
            moveSpinner(offset, true);
            setState(-offset >= footerView.getMeasuredHeight() && offset < 0
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void onRelease() {
        // Only a pull released past its threshold acts; any other settles back to 0 and returns to
        // None.
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, RefreshState.None);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spinnerAnimator != null) {
            // end() rather than cancel() jumps to the target and applies the end state, so the
            // state is not left mid-way.
            spinnerAnimator.end();
            spinnerAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int innerHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - verticalPadding);

        int height;
        if (contentView != null && contentView.getVisibility() != GONE) {
            // The content is measured over the size inside the padding, with the parent's height
            // mode.
            contentView.measure(innerWidthSpec, MeasureSpec.makeMeasureSpec(innerHeight,
                    heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : heightMode));
            // Under EXACTLY the layout takes the given height; otherwise it wraps the content,
            // e.g. a 500 px content plus 20 px padding under AT_MOST 400 gives 400.
            height = heightMode == MeasureSpec.EXACTLY ? innerHeight + verticalPadding
                    : resolveSize(contentView.getMeasuredHeight() + verticalPadding, heightMeasureSpec);
        } else {
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }

        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Header and footer are measured unbounded so their full heights are known; these heights
        // set the pull thresholds and do not add to this layout's size.
        headerView.measure(innerWidthSpec, wrap);
        footerView.measure(innerWidthSpec, wrap);
        setMeasuredDimension(width, height);

        if (!kernelAttached) {
            kernelAttached = true;
            // Both values come from the header just measured above.
            refreshHeader.onKernelAttached(kernel, extendHeight(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (contentView != null) {
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
            // The footer goes right below the content's bottom, or at the padded bottom when there
            // is no content.
            bottom = top + contentView.getMeasuredHeight();
        }
        // The header ends at the content's top edge and is brought in only by the spinner's
        // translation.
        headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every child gets margin params, which checkLayoutParams requires.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * 加载更多的底部视图: a spinner and a line of text that follows the state.
     */
    private static class LoadMoreFooter extends LinearLayout {
        private final ProgressBar progressBar;
        private final TextView textView;

        LoadMoreFooter(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            // 44 dp minimum, so the footer has a height to pull past even with small text.
            setMinimumHeight((int) (44 * density));

            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            // Hidden until the Loading state shows it.
            progressBar.setVisibility(GONE);
            int size = (int) (18 * density);
            LayoutParams progressParams = new LayoutParams(size, size);
            progressParams.rightMargin = (int) (8 * density);
            addView(progressBar, progressParams);

            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(0xFF666666);
            textView.setText("上拉加载更多");
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        /**
         * Other states leave the footer as it is, e.g. after LoadFinish it keeps its finished text
         * until a new pull changes it.
         */
        void onStateChanged(RefreshState state) {
            switch (state) {
                case PullUpToLoad:
                    textView.setText("上拉加载更多");
                    progressBar.setVisibility(GONE);
                    break;
                case ReleaseToLoad:
                    textView.setText("释放立即加载");
                    progressBar.setVisibility(GONE);
                    break;
                case Loading:
                    textView.setText("正在加载...");
                    progressBar.setVisibility(VISIBLE);
                    break;
                case LoadFinish:
                    textView.setText("加载完成");
                    progressBar.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
