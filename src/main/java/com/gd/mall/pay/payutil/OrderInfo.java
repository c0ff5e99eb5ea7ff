/*
 * Holds the order string that payWithAlipay checks for emptiness and passes to PayTask.
 */
package com.gd.mall.pay.payutil;

/**
 * 支付宝支付所需的订单信息
 **/
public class OrderInfo {
    private String orderInfo;

    public OrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
