/*
 * Data part of an order-amount response, carrying the total amount as a double alongside the order
 * list string.
 */
package com.gd.mall.pay.bean;

public class OrderAmountResultBody {

    private double totalAmount;
    private String orderList;

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setOrderList(String orderList) {
        this.orderList = orderList;
    }

    public String getOrderList() {
        return orderList;
    }
}
