/*
 * Holds one page of ChineseTradItem entries together with a flag telling whether another page can
 * be fetched.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 中华老字号商品的一页
 */
public class ChinesetraditionPageResultBody {
    private List<ChineseTradItem> list;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean hasMore;

    public List<ChineseTradItem> getList() {
        return list;
    }

    public void setList(List<ChineseTradItem> list) {
        this.list = list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
