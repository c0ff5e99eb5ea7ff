package com.gd.mall.view.pulltorefresh.constant;

/**
 * <p>描述：刷新布局的状态</p>
 * None is idle; the PullDown/ReleaseTo states are drags of the header (down) or the footer (up)
 * below or past their height; Refreshing and Loading run until finished; the Finish states last
 * while the header or footer slides back.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
