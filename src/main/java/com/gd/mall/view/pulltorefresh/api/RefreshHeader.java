package com.gd.mall.view.pulltorefresh.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.gd.mall.view.pulltorefresh.constant.RefreshState;
import com.gd.mall.view.pulltorefresh.constant.SpinnerStyle;

/**
 * <p>描述：刷新头</p>
 * The view above the content of a refresh layout and the calls it receives while it is pulled,
 * while it refreshes and when the refresh ends. Heights and offsets are in pixels; extendHeight
 * is how far it may be pulled beyond its own height.
 */
public interface RefreshHeader {

    @NonNull
    View getView();

    SpinnerStyle getSpinnerStyle();

    /**
     * Theme colours: background first, then foreground.
     */
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * Once, when the header is attached to its layout and measured.
     */
    void onKernelAttached(RefreshKernel kernel, int extendHeight, int headerHeight);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /**
     * Every move of the header; percent is offset / header height (more than 1 past it).
     */
    void onPullProgress(float percent, int offset, int height, int extendHeight);

    /**
     * Every move while the finger pulls the header.
     */
    void onHeaderPulling(float percent, int offset, int headerHeight);

    /**
     * Every move of the header, pulled or animated.
     */
    void onHeaderMoving(float percent, int offset, int headerHeight, int extendHeight);

    /**
     * The refresh has started.
     */
    void onHeaderStarted(RefreshLayout layout, int headerHeight, int extendHeight);

    void startLoadingAnimation(RefreshLayout layout, int headerHeight, int extendHeight);

    /**
     * The refresh has ended.
     *
     * @return how many milliseconds the header stays before sliding away
     */
    int onFinishRefresh(RefreshLayout layout, boolean success);

    boolean isSupportHorizontalDrag();
}
