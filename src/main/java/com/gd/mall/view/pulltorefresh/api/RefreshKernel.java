/*
 * Hands a refresh header the layout it belongs to.
 */
package com.gd.mall.view.pulltorefresh.api;

/**
 * <p>描述：刷新布局交给刷新头的内核</p>
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
