/*
 * Holder of four double amounts returned by a cart check.
 */
package com.gd.mall.bean;

public class CartCheckResultBody {
    public double chainGoodsProfit;//链商品收益
    public double selfShoppingPv;//自消购物PV
    public double checkAtTheShoppingPv;//留意购物PV
    public double couponLimit;//优惠券支付上限
}
