/*
 * Request body for changing the quantity of goods in the cart, identified by goodsId. It has the
 * same fields as the add request but is a separate type.
 */
package com.gd.mall.bean;

/**
 * 修改购物车中商品的数量
 */
public class ShoppingCartUpdateRequestBody {
    private int goodsId;
    private int goodsNum;

    public ShoppingCartUpdateRequestBody() {
    }

    /**
     * Values are stored unchecked, so a count of 0 is sent as is.
     */
    public ShoppingCartUpdateRequestBody(int goodsId, int goodsNum) {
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
