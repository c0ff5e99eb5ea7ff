/*
 * Holds one string fixed at construction; there is no setter, so a different order needs a new
 * instance.
 */
package com.gd.mall.pay.payutil;

/**
 * 调起支付宝所需的数据：orderInfo 为签好的订单串
 */
public class AliPayData {
    private String orderInfo;

    public AliPayData(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
