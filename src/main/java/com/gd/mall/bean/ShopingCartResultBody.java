/*
 * Holds the list of cart goods that ShoppingCartResult carries as its payload.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class ShopingCartResultBody {

    private ArrayList<ShoppingCartGoods> list;

    public ArrayList<ShoppingCartGoods> getList() {
        return list;
    }

    public void setList(ArrayList<ShoppingCartGoods> list) {
        this.list = list;
    }
}
