/*
 * Holds only the order id, which the constructor sets.
 */
package com.gd.mall.bean;

/**
 * 常用支付方式
 */

public class PayWayRequestBody {
    public String orderId;

    public PayWayRequestBody(String orderId) {
        this.orderId = orderId;
    }
}
