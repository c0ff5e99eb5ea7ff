/*
 * Buy-now request with product, store and quantity, fixed by the constructor and exposed through
 * getters and setters.
 */
package com.gd.mall.bean;

/**
 * 立即购买：goodsId 商品，storeId 店铺，num 数量（ProductDetailActivity 按此顺序传入）
 */
public class ProductBuyNowRequestBody {
    private int goodsId;
    private int storeId;
    private int num;

    /**
     * All three arguments are ints in the order goodsId, storeId, num, so a swapped argument still
     * compiles.
     */
    public ProductBuyNowRequestBody(int goodsId, int storeId, int num) {
        this.goodsId = goodsId;
        this.storeId = storeId;
        this.num = num;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
