/*
 * Request body for deleting cart goods by goods id rather than by cart id; the ids are joined into
 * one string such as "5,9".
 */
package com.gd.mall.bean;

/**
 * 从购物车删除商品，goodsIds 为逗号分隔的商品 id
 */
public class ShoppingCartDeleteRequestBody {
    private String goodsIds;

    public ShoppingCartDeleteRequestBody() {
    }

    public ShoppingCartDeleteRequestBody(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }
}
