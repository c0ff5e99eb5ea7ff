/*
 * Event naming which PayWay succeeded; EasyPay posts it after an Alipay success.
 */
package com.gd.mall.pay.payutil;

public class PaySuccess {
    private PayWay payWay;

    public PayWay getPayWay() {
        return payWay;
    }

    public PaySuccess(PayWay payWay) {
        this.payWay = payWay;
    }
}
