/*
 * Request body for adding goods to the cart, built either empty and then filled through the
 * setters, or with both values at once.
 */
package com.gd.mall.bean;

/**
 * 加入购物车：goodsId 商品，goodsNum 数量
 */
public class ShoppingCartAddGoodsRequestBody {
    private int goodsId;
    private int goodsNum;

    public ShoppingCartAddGoodsRequestBody() {
    }

    /**
     * goodsNum is stored as given; zero or negative counts are not checked.
     */
    public ShoppingCartAddGoodsRequestBody(int goodsId, int goodsNum) {
        this.goodsId = goodsId;
        this.goodsNum = goodsNum;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
