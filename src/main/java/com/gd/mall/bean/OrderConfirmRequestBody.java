/*
 * Request that carries only the id of the order whose receipt is confirmed, set in the
 * constructor.
 */
package com.gd.mall.bean;

/**
 * 确认收货
 */
public class OrderConfirmRequestBody {
    private int orderId;

    public OrderConfirmRequestBody(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
