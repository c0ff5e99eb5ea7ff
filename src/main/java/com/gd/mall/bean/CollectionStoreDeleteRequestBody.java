/*
 * Identifies the store by its store id, not by a favourite-record id as the goods delete body
 * does.
 */
package com.gd.mall.bean;

/**
 * 取消收藏一个店铺
 */
public class CollectionStoreDeleteRequestBody {
    private int storeId;

    public CollectionStoreDeleteRequestBody(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
