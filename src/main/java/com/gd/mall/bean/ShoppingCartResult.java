/*
 * Result whose payload is the ShopingCartResultBody list of cart goods, null until set.
 */
package com.gd.mall.bean;

public class ShoppingCartResult extends BaseResult{
    private ShopingCartResultBody data;

    public ShopingCartResultBody getData() {
        return data;
    }

    public void setData(ShopingCartResultBody data) {
        this.data = data;
    }
}
