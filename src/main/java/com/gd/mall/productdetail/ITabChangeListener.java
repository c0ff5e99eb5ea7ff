package com.gd.mall.productdetail;

/**
 * Tab变化响应事件
 */
public interface ITabChangeListener {
    /**
     * 当前滑动已到底部
     */
    void onBottom(int visibility);

    /**
     * 当前滑动已到顶部
     */
    void onTop(int position);
}
