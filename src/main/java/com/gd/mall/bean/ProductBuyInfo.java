/*
 * Result of a buy-now call: the cart item id behind a getter, and four amounts held as public
 * double fields that read 0.0 when absent.
 */
package com.gd.mall.bean;

/**
 * 立即购买的结果：itemId 为生成的购物车项；couponLimit 可用购物券，chainGoodsProfit 连锁商品可抵扣额，selfShoppingPv 可用自营积分，checkAtTheShoppingPv 结算时的购物积分
 */
public class ProductBuyInfo {
    private int itemId;
    public double couponLimit;
    public double chainGoodsProfit;
    public double selfShoppingPv;
    public double checkAtTheShoppingPv;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
