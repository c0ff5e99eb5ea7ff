/*
 * Request body holding one string of cart ids, such as "3,7,12", so that several cart lines can be
 * deleted in one call.
 */
package com.gd.mall.bean;

/**
 * 批量删除购物车，cartIDs 为逗号分隔的购物车 id
 */
public class ShoppingCartBatchDeleteRequestBody {
    private String cartIDs;

    public ShoppingCartBatchDeleteRequestBody(String cartIDs) {
        this.cartIDs = cartIDs;
    }

    public String getCartIDs() {
        return cartIDs;
    }

    public void setCartIDs(String cartIDs) {
        this.cartIDs = cartIDs;
    }
}
