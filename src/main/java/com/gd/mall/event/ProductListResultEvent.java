/*
 * Pairs a ProductListResult with BaseEvent's id and error. The constructor's productListResult
 * argument is what getResult later returns.
 */
package com.gd.mall.event;

import com.gd.mall.bean.ProductListResult;

public class ProductListResultEvent extends BaseEvent {

    private ProductListResult result;

    public ProductListResultEvent(int id, ProductListResult productListResult,
            String error) {
        this.id = id;
        this.result = productListResult;
        this.error = error;
    }

    public ProductListResult getResult() {
        return result;
    }

    public void setResult(ProductListResult result) {
        this.result = result;
    }

}
