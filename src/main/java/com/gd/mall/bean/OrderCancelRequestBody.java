/*
 * Request naming an order and the reason for cancelling it; the constructor sets both values, and
 * setters can replace either one.
 */
package com.gd.mall.bean;

/**
 * 取消订单：orderId 订单，cancelReason 原因
 */
public class OrderCancelRequestBody {
    private int orderId;
    private String cancelReason;

    /**
     * The reason string is stored exactly as given, null included.
     */
    public OrderCancelRequestBody(int orderId, String cancelReason) {
        this.orderId = orderId;
        this.cancelReason = cancelReason;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
