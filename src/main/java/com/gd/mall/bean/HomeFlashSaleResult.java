/*
 * Adds a HomeFlashSaleGoodsData payload named data to the fields inherited from BaseResult.
 */
package com.gd.mall.bean;

/**
 * 获取首页闪购商品结果类
 */
public class HomeFlashSaleResult extends BaseResult {
    private HomeFlashSaleGoodsData data;

    public HomeFlashSaleGoodsData getData() {
        return data;
    }

    public void setData(HomeFlashSaleGoodsData data) {
        this.data = data;
    }
}
