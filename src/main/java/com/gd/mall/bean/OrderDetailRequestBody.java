/*
 * Request that carries only the id of the order whose detail is fetched, set in the constructor.
 */
package com.gd.mall.bean;

/**
 * 订单详情
 */
public class OrderDetailRequestBody {
    private int orderId;

    public OrderDetailRequestBody(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
