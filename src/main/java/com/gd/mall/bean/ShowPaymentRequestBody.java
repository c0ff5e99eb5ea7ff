/*
 * Request body for an order's payment details, holding only the order id given to the constructor.
 */
package com.gd.mall.bean;

/**
 * 订单的支付信息
 */
public class ShowPaymentRequestBody {
    private int orderId;

    public ShowPaymentRequestBody(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
