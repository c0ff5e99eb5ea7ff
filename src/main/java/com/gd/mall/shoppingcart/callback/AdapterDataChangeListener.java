package com.gd.mall.shoppingcart.callback;

import com.gd.mall.bean.ShoppingCartGoods;

/**
 * Adapter适配器数据监听
 */
public interface AdapterDataChangeListener {
    /**
     * 刷新金额方法
     */
    void freshMoney();

    /**
     * 商品数目为零方法
     */
    void countZerao(ShoppingCartGoods mode);
}
