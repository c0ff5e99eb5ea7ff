/*
 * Holds one row of the cart list: viewType picks its layout, and cartGoods or activeGoods holds
 * the data for cart or recommended rows.
 */
package com.gd.mall.shoppingcart.fragment;

import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.bean.ShoppingCartGoods;

public class CartVM {

    public ShoppingCartGoods cartGoods;
    public ActiveGoodsItem activeGoods;

    public ViewType viewType;

    public enum ViewType {
        CartGood, None, RecommendLabel, RecommendGood
    }
}
