/*
 * Holds the single goods id to add to favourites; the constructor sets it and the setter can
 * change it.
 */
package com.gd.mall.bean;

/**
 * 收藏一件商品
 */
public class CollectionGoodsAddRequestBody {
    private int goodsId;

    public CollectionGoodsAddRequestBody(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
