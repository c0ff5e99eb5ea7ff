/*
 * Request body naming the store whose main page information is asked for.
 */
package com.gd.mall.bean;

/**
 * 店铺首页信息
 */
public class StoreMainPageInfoRequestBody {
    private int storeId;

    public StoreMainPageInfoRequestBody(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
