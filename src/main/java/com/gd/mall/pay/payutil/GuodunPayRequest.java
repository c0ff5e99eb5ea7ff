/*
 * Immutable request whose four values are fixed by the constructor in the order orderNo, payType,
 * payPassword, verifyCode and read back only through the getters.
 */
package com.gd.mall.pay.payutil;

/**
 * 国盾支付的请求：四项依次作为订单支付接口的订单、商务中心、验证码和订单类型发出
 */
public class GuodunPayRequest {
    private String orderNo;
    private String payType;
    private String payPassword;
    private String verifyCode;

    /**
     * Arguments are stored by position only, so callers must pass them in exactly this order.
     */
    public GuodunPayRequest(String orderNo, String payType, String payPassword, String verifyCode) {
        this.orderNo = orderNo;
        this.payType = payType;
        this.payPassword = payPassword;
        this.verifyCode = verifyCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
