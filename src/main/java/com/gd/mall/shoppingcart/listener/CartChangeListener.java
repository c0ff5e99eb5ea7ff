/*
 * Callbacks from cart rows: a decrease hit the minimum, or the cart changed.
 */
package com.gd.mall.shoppingcart.listener;

import com.gd.mall.bean.ShoppingCartGoods;

public interface CartChangeListener {
    //数量已达最小购买量时再减少会触发
    void onMinBuyNumReached(ShoppingCartGoods minBuyNumReachedGoods);
    /**
     * 购物车内容改变
     */
    void onCartChanged();
}
