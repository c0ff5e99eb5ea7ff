/*
 * Holds the id of the store to favourite; the constructor supplies it and a getter and setter
 * expose it.
 */
package com.gd.mall.bean;

/**
 * 收藏一个店铺
 */
public class CollectionStoreAddRequestBody {
    private int storeId;

    public CollectionStoreAddRequestBody(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
