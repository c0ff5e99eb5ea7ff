/*
 * Keeps one shared instance that holds the goods list and the address for an order being created,
 * so any code in the process reads the same selection until clearCenter empties both.
 */
package com.gd.mall.pay.bean;

import com.gd.mall.bean.AddressInfo;
import com.gd.mall.bean.ShoppingCartGoods;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderCenter {

    private static CreateOrderCenter instance = new CreateOrderCenter();

    /**
     * getGoods hands out this same list object, so callers see later replacements made by
     * addPayGoods.
     */
    private List<ShoppingCartGoods> mList = new ArrayList<>();
    private AddressInfo mAddress = null;

    private CreateOrderCenter() {

    }

    public static CreateOrderCenter getInstance() {
        return instance;
    }

    /**
     * Replaces rather than appends: two calls with three items each leave three items, not six.
     */
    public void addPayGoods(List<ShoppingCartGoods> list) {
        mList.clear();
        mList.addAll(list);
    }

    public AddressInfo getmAddress() {
        return mAddress;
    }

    public void setmAddress(AddressInfo mAddress) {
        this.mAddress = mAddress;
    }

    public void clearCenter() {
        mList.clear();
        mAddress = null;
    }

    public List<ShoppingCartGoods> getGoods() {
        return mList;
    }
}
