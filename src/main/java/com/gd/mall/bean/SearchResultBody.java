/*
 * Holds one page of search goods, a flag for further pages and the facet aggregations in aggs.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class SearchResultBody {
    private ArrayList<SearchGoods> goodsList;
    /**
     * Defaults to false until set.
     */
    private boolean hasMore;
    /**
     * Public, unlike the other two fields, which have accessors.
     */
    public SearchAggs aggs;

    public ArrayList<SearchGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<SearchGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
