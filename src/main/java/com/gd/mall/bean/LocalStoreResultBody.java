/*
 * Holds one page of Store entries and whether another page follows. hasMore is false until set, so
 * a missing flag stops paging.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 本地商家的一页：storesList 为本页商家，hasMore 表示还有下一页
 */
public class LocalStoreResultBody {
    private ArrayList<Store> storesList;
    private boolean hasMore;

    public ArrayList<Store> getStoresList() {
        return storesList;
    }

    public void setStoresList(ArrayList<Store> storesList) {
        this.storesList = storesList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
