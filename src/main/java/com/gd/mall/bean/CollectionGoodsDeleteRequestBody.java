/*
 * Holds one favourite-record id, given at construction; there is no no-argument constructor.
 */
package com.gd.mall.bean;

/**
 * 取消一条商品收藏，id 为收藏记录的 id（favoriteId）
 */
public class CollectionGoodsDeleteRequestBody {
    private int id;

    public CollectionGoodsDeleteRequestBody(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
