/*
 * Pairs a ProductBuyNowResult with BaseEvent's id and error. The empty constructor leaves result
 * null until setResult is called.
 */
package com.gd.mall.event;

import com.gd.mall.bean.ProductBuyNowResult;

public class ProductBuyNowEvent extends BaseEvent {

    private ProductBuyNowResult result;

    public ProductBuyNowEvent() {}

    public ProductBuyNowEvent(int id, ProductBuyNowResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public ProductBuyNowResult getResult() {
        return result;
    }

    public void setResult(ProductBuyNowResult result) {
        this.result = result;
    }
}
