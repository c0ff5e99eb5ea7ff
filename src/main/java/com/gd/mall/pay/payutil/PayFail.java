/*
 * Immutable failure value: code, payment way and message are fixed at construction and only read
 * back; nothing here checks the code's range or a null message.
 */
package com.gd.mall.pay.payutil;

/**
 * 支付失败（EasyPay 发出）：code 为失败代码，payWay 为支付方式，message 为原因
 */
public class PayFail {
    private int code;
    private PayWay payWay;
    private String message;

    public PayFail(int code, PayWay payWay, String message) {
        this.code = code;
        this.payWay = payWay;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public PayWay getPayWay() {
        return payWay;
    }

    public String getMessage() {
        return message;
    }
}
