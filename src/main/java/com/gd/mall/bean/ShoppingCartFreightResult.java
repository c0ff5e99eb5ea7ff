/*
 * Result whose payload holds the list of ShoppingCartFreight entries, null until setData runs.
 */
package com.gd.mall.bean;

public class ShoppingCartFreightResult extends BaseResult{

    private ShopingCartFreightResultBody data;

    public ShopingCartFreightResultBody getData() {
        return data;
    }

    public void setData(ShopingCartFreightResultBody data) {
        this.data = data;
    }
}
