/*
 * Request that carries only the id of the order whose receipt period is extended, set in the
 * constructor.
 */
package com.gd.mall.bean;

/**
 * 延长收货
 */
public class OrderDelayRequestBody {
    private int orderId;

    public OrderDelayRequestBody(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
