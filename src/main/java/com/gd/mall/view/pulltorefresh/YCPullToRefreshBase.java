/*
 * Hosts one scrollable view, built by a subclass through createRefreshableView, inside a
 * FrameLayout wrapper that is added as this refresh layout's content, and maps a Mode onto the
 * inherited header, refresh and load-more switches. Construction reads the mode and a background
 * from styled attributes, creates and wraps the view, applies the mode, then installs one listener
 * that forwards both refresh and load-more events to whatever RefreshListener is set later.
 * Children added to this layout are redirected into the refreshable view, and empty views can be
 * layered over it inside the wrapper.
 */
package com.gd.mall.view.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.api.RefreshLayout;
import com.gd.mall.view.pulltorefresh.listener.OnRefreshLoadMoreListener;

/**
 * Base类
 * <br>desc 子类继承此类实现相应的布局控件
 */
public abstract class YCPullToRefreshBase<T extends View> extends YCSmartRefreshLayout {
    /**
     * Starts as PULL_FROM_START; the Mode constructor and the styled attribute at index 0 can
     * replace it before updateMode first runs.
     */
    private Mode mode = Mode.getDefault();
    T refreshableView;
    /**
     * Read when each event fires, so it may be set or replaced any time after construction; while
     * null, events are dropped.
     */
    private RefreshListener refreshListener;
    private FrameLayout refreshableViewWrapper;

    public interface RefreshListener {
        void onRefresh(YCPullToRefreshBase smartRefreshLayout);

        void onLoadMore(YCPullToRefreshBase smartRefreshLayout);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public Mode getMode() {
        return this.mode;
    }

    public T getRefreshableView() {
        return this.refreshableView;
    }

    /**
     * A null view is ignored. The view is first detached from any old parent, since a view can
     * have only one parent, then added after the refreshable view so it draws above it; being
     * clickable, it takes touches that would otherwise reach the view beneath.
     */
    public final void setEmptyView(View emptyView) {
        FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();
        if (emptyView != null) {
            emptyView.setClickable(true);
            ViewParent emptyViewParent = emptyView.getParent();
            if (emptyViewParent != null && (emptyViewParent instanceof ViewGroup)) {
                ((ViewGroup) emptyViewParent).removeView(emptyView);
            }
            refreshableViewWrapper.addView(emptyView, toFrameLayoutParams(emptyView.getLayoutParams()));
        }
    }

    /**
     * FrameLayout params are returned as the same object; LinearLayout params keep their gravity;
     * any other type, or null, is centered (gravity 17 is Gravity.CENTER), and null also becomes
     * wrap_content (-2) in both directions.
     */
    private static FrameLayout.LayoutParams toFrameLayoutParams(ViewGroup.LayoutParams layoutParams) {
        FrameLayout.LayoutParams frameLayoutParams;
        if (layoutParams != null) {
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                frameLayoutParams = new FrameLayout.LayoutParams(layoutParams);
                frameLayoutParams.gravity = ((LinearLayout.LayoutParams) layoutParams).gravity;
            } else {
                frameLayoutParams = new FrameLayout.LayoutParams(layoutParams);
                frameLayoutParams.gravity = 17;
            }
        } else {
            frameLayoutParams = new FrameLayout.LayoutParams(-2, -2);
            frameLayoutParams.gravity = 17;
        }
        return frameLayoutParams;
    }

    /**
     * ViewGroup's other addView overloads end in this one, so children declared inside this layout
     * in XML land in the refreshable view; the wrapper is attached through addContentView and
     * never passes here. If the refreshable view is not a ViewGroup, every such call throws.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        Log.d("PullToRefresh", "addView: " + child.getClass().getSimpleName());
        T refreshableView = getRefreshableView();
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
            return;
        }
        throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
    }

    /**
     * True during either a refresh or a load-more, so callers cannot tell them apart here;
     * resetLoadingState uses the super checks to end each one separately.
     */
    @Override
    public boolean isRefreshing() {
        return super.isRefreshing() || super.isLoading();
    }

    public void resetLoadingState() {
        if (super.isRefreshing()) {
            finishRefresh();
        }
        if (super.isLoading()) {
            finishLoadMore(0);
        }
    }

    /**
     * Example: PULL_FROM_END shows the header but disables refresh and enables load-more; BOTH
     * enables both; DISABLED hides the header and disables both.
     */
    protected void updateMode() {
        setEnableShowHeader(this.mode != Mode.DISABLED);
        setEnableRefresh(this.mode.showHeaderLoadingLayout());
        setEnableLoadMore(this.mode.showFooterLoadingLayout());
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        getRefreshableView().setLongClickable(longClickable);
    }

    /**
     * Setting the current mode again does nothing. A null mode reaches updateMode and throws
     * NullPointerException there.
     */
    public void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateMode();
        }
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }


    protected FrameLayout getRefreshableViewWrapper() {
        return this.refreshableViewWrapper;
    }

    public YCPullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public YCPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The mode is stored before init, which keeps it unless the styled attributes hold a value at
     * index 0.
     */
    public YCPullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Index 0 is read as a Mode integer; an unknown value falls back to PULL_FROM_START
        // through mapIntToValue.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YCBaseUIPullToRefresh);
        if (a.hasValue(0)) {
            this.mode = Mode.mapIntToValue(a.getInteger(0, 0));
        }
        // Must follow the mode read above and precede the background step below, which calls into
        // the created view; the TypedArray is recycled only after that last read.
        this.refreshableView = createRefreshableView(context, attrs);
        wrapRefreshableView(context, this.refreshableView);

        if (a.hasValue(1)) {
            Drawable background = a.getDrawable(1);
            if (background != null) {
                this.refreshableView.setBackgroundDrawable(background);
            }
        }

        a.recycle();
        updateMode();

        // The listener keeps no state of its own: it looks up refreshListener at each event and
        // passes this layout, not the RefreshLayout argument.
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout smartRefreshLayout) {
                if (refreshListener != null) {
                    refreshListener.onLoadMore(YCPullToRefreshBase.this);
                }
            }

            @Override
            public void onRefresh(RefreshLayout smartRefreshLayout) {
                if (refreshListener != null) {
                    refreshListener.onRefresh(YCPullToRefreshBase.this);
                }
            }
        });
    }


    /**
     * The view fills the wrapper and the wrapper fills this layout (-1 is MATCH_PARENT).
     */
    private void wrapRefreshableView(Context context, T refreshableView) {
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, -1, -1);
        addContentView(refreshableViewWrapper, new LinearLayout.LayoutParams(-1, -1));
    }


    public enum Mode {
        DISABLED(0),
        PULL_FROM_START(1),
        PULL_FROM_END(2),
        BOTH(3);

        private int mIntValue;

        /**
         * Linear search over the four constants: 3 gives BOTH, while 7 or -1 gives
         * PULL_FROM_START.
         */
        static Mode mapIntToValue(int modeInt) {
            Mode[] values = values();
            for (Mode value : values) {
                if (modeInt == value.getIntValue()) {
                    return value;
                }
            }
            return getDefault();
        }

        static Mode getDefault() {
            return PULL_FROM_START;
        }

        Mode(int modeInt) {
            this.mIntValue = modeInt;
        }

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }

        int getIntValue() {
            return this.mIntValue;
        }
    }
}
