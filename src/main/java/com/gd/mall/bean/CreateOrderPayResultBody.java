/*
 * Holds the payment details returned after an order is placed; both values are strings.
 */
package com.gd.mall.bean;

/**
 * 下单后的待支付信息：orderList 为支付用的订单列表，orderSum 为应付总额
 */
public class CreateOrderPayResultBody {
    private String orderList;
    /**
     * Parse this before any arithmetic, since the total is text, not a number.
     */
    private String orderSum;

    public String getOrderList() {
        return orderList;
    }

    public void setOrderList(String orderList) {
        this.orderList = orderList;
    }

    public String getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(String orderSum) {
        this.orderSum = orderSum;
    }
}
