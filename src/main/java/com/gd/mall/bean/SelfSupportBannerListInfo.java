/*
 * Holds one page of goods entries and a flag saying whether more pages follow;
 * SelfSupportBannerListResult carries it as its payload.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class SelfSupportBannerListInfo {
    /**
     * Only setHasMore changes this, so it stays false if the setter is never called.
     */
    private boolean hasMore;
    private ArrayList<SelfSupportCategoryItemInfo> goodsList;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;

    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setGoodsList(ArrayList<SelfSupportCategoryItemInfo> goodsList) {
        this.goodsList = goodsList;

    }

    public ArrayList<SelfSupportCategoryItemInfo> getGoodsList() {
        return goodsList;
    }
}
