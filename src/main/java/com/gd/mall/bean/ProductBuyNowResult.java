/*
 * Extends BaseResult with a ProductBuyInfo payload held in data.
 */
package com.gd.mall.bean;

public class ProductBuyNowResult extends BaseResult {
    private ProductBuyInfo data;

    public ProductBuyInfo getData() {
        return data;
    }

    public void setData(ProductBuyInfo data) {
        this.data = data;
    }
}
