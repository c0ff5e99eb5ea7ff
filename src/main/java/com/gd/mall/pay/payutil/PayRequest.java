/*
 * Passes its arguments to the parent by position: orderList becomes orderNo, businessCenter
 * payType, code payPassword, orderType verifyCode.
 */
package com.gd.mall.pay.payutil;

/**
 * 确认支付页发起的国盾支付：订单列表、商务中心、短信验证码和订单类型，按此顺序交给订单支付接口。
 */
public class PayRequest extends GuodunPayRequest {

    public PayRequest(String orderList, String businessCenter, String code, String orderType) {
        super(orderList, businessCenter, code, orderType);
    }
}
