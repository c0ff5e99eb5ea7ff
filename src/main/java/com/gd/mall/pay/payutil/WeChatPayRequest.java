/*
 * Carries the parameters for a WeChat app payment, which payWithWeixin reads to fill a PayReq.
 * That method requires appId, partnerId, prepayId and sign to be non-empty and copies nonceStr and
 * timeStamp unchecked.
 */
package com.gd.mall.pay.payutil;

/**
 * 微信支付请求参数
 **/
public class WeChatPayRequest {
    private String appId;
    /**
     * payWithWeixin never reads this; the request it sends uses a fixed package string instead.
     */
    private String packageValue;
    /**
     * Kept as a string and passed to PayReq unchanged.
     */
    private String timeStamp;
    private String partnerId;
    private String sign;
    private String prepayId;
    private String nonceStr;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }
}
