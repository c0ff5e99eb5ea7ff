/*
 * Shared single instance that holds the goods chosen for payment; addPayGoods swaps in a whole new
 * list, getGoods returns that same list object, and clearCenter empties it.
 */
package com.gd.mall.pay.bean;

import com.gd.mall.bean.ShoppingCartGoods;

import java.util.ArrayList;
import java.util.List;

public class PayGoodsCenter {

    private static PayGoodsCenter instance = new PayGoodsCenter();

    private List<ShoppingCartGoods> mList = new ArrayList<>();

    private PayGoodsCenter() {

    }

    public static PayGoodsCenter getInstance() {
        return instance;
    }

    public void addPayGoods(List<ShoppingCartGoods> list) {
        mList.clear();
        mList.addAll(list);
    }

    public void clearCenter() {
        mList.clear();
    }

    public List<ShoppingCartGoods> getGoods() {
        return mList;
    }
}
