/*
 * Groups a titled list of Boutique items for one home-page section; the list is a concrete
 * ArrayList and stays null until set.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 首页一组推荐商品：name 为标题
 */
public class GoodsProductList {
    private String name;
    private ArrayList<Boutique> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Boutique> getList() {
        return list;
    }

    public void setList(ArrayList<Boutique> list) {
        this.list = list;
    }
}
