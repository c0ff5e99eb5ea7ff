package com.gd.mall.pay.payutil;

/**
 * 支付类型
 */

public enum PayWay {
    /**
     * Carried by PaySuccessEvent and PayFailEvent so subscribers can tell which channel finished.
     */
    ALIPAY,// 支付宝支付
    WEIXINPAY,// 微信支付
    GUODUNPAY // 国盾支付
}
