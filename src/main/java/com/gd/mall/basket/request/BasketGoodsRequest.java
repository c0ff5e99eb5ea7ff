package com.gd.mall.basket.request;

/**
 * 篮子商品列表：店铺 storeId 下分类 catId 或关键字 keyword 的商品
 */
public class BasketGoodsRequest extends BasketBaseRequest {
    public String storeId;
    public String catId;
    public String keyword;
}
