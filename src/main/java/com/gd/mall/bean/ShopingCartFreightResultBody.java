/*
 * Holds freight entries, each a ShoppingCartFreight with its store, its brand and its shipping
 * options.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class ShopingCartFreightResultBody {
    private ArrayList<ShoppingCartFreight> list;

    public ArrayList<ShoppingCartFreight> getList() {
        return list;
    }

    public void setList(ArrayList<ShoppingCartFreight> list) {
        this.list = list;
    }
}
