package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 入驻商家搜索的一页：storesList 为本页商家，hasMore 表示还有下一页。
 */
public class SettledStoreResultBody {
    private ArrayList<Store> storesList;
    private boolean hasMore;

    public ArrayList<Store> getStoresList() {
        return storesList;
    }

    /**
     * The parser reads the list through this setter, so each store is made a SettledStore, the type
     * the search screen casts the list's items to.
     */
    public void setStoresList(ArrayList<SettledStore> storesList) {
        this.storesList = storesList == null ? null : new ArrayList<Store>(storesList);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
