/*
 * Mutable bean with five string fields. It can be filled through the five-argument constructor,
 * whose arguments go to sn, pwd, center, code and type in that order, or through the no-argument
 * constructor followed by the setters. Any field that is never set stays null.
 */
package com.gd.mall.pay.payutil;

/**
 * 国盾支付所需的数据：sn 订单，pwd 支付密码，center 商务中心，code 短信验证码，type 订单类型
 */
public class GuoDunPayData {
    private String sn;
    private String pwd;
    private String center;
    private String code;
    private String type;

    /**
     * Leaves every field null until its setter is called.
     */
    public GuoDunPayData() {
    }

    public GuoDunPayData(String sn, String pwd, String center, String code, String type) {
        this.sn = sn;
        this.pwd = pwd;
        this.center = center;
        this.code = code;
        this.type = type;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
