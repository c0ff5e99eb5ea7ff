/*
 * Body of an order-amount request, holding the order list as one string that is set at
 * construction and can be replaced.
 */
package com.gd.mall.pay.bean;

public class OrderAmountRequestBody {

    private String orderList;

    public OrderAmountRequestBody(String orderList) {
        this.orderList = orderList;
    }

    public void setOrderList(String orderList) {
        this.orderList = orderList;
    }

    public String getOrderList() {
        return orderList;
    }
}
