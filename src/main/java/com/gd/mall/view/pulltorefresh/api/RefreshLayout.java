package com.gd.mall.view.pulltorefresh.api;

import android.view.ViewGroup;

/**
 * <p>描述：刷新布局</p>
 * What a refresh layout offers its header and its listener.
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    boolean isRefreshing();

    boolean isLoading();

    /**
     * Ends a running refresh: the header shows its result, then slides away.
     */
    void finishRefresh();

    /**
     * Ends a running load-more after the given delay in milliseconds.
     */
    void finishLoadMore(int delayed);
}
