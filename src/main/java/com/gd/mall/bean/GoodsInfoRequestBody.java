/*
 * Carries the single goods id whose detail is requested; the constructor fixes it and a setter can
 * change it.
 */
package com.gd.mall.bean;

/**
 * 商品详情
 */
public class GoodsInfoRequestBody {
    private int goodsId;

    public GoodsInfoRequestBody(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
