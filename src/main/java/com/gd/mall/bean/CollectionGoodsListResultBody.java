/*
 * Pairs one page of favourite items with the count across all pages, so the total can exceed the
 * size of result.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 收藏商品的一页：result 为本页，totalCount 为收藏总数
 */
public class CollectionGoodsListResultBody {
    private List<CollectionGoodsListResultBodyItem> result;
    /**
     * Compare it with the number of items loaded so far to decide whether to ask for another page.
     */
    private int totalCount;

    public List<CollectionGoodsListResultBodyItem> getResult() {
        return result;
    }

    public void setResult(List<CollectionGoodsListResultBodyItem> result) {
        this.result = result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
