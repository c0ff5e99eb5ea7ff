package com.gd.mall.view.pulltorefresh.listener;

import com.gd.mall.view.pulltorefresh.api.RefreshLayout;

/**
 * <p>描述：刷新和加载更多的监听</p>
 * Told when the user has pulled the header far enough (refresh) or the footer (load more). The
 * layout keeps showing the header or footer until it is finished.
 */
public interface OnRefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
