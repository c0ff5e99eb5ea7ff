/*
 * Event posted on the default EventBus when an Alipay payment returns success.
 */
package com.gd.mall.pay.payutil;

/**
 * 支付成功
 **/
public class PaySuccessEvent {
    private PayWay payWay;

    public PayWay getPayWay() {
        return payWay;
    }

    public PaySuccessEvent(PayWay payWay) {
        this.payWay = payWay;
    }
}
