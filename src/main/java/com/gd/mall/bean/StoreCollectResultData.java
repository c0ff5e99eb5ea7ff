/*
 * Holds the id of the new store-favorite record.
 */
package com.gd.mall.bean;

/**
 * 收藏店铺的结果，id 为收藏记录
 */
public class StoreCollectResultData {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
