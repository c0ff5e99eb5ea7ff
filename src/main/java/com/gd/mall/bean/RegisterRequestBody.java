/*
 * Registration request built with the no-argument constructor and setters; every field stays null
 * until its setter is called.
 */
package com.gd.mall.bean;

/**
 * 注册：登录名、密码、支付密码、手机、推荐人、短信验证码、姓名
 */
public class RegisterRequestBody {
    private String loginName;
    /**
     * The login and payment passwords are separate fields, both kept as plain strings.
     */
    private String pwd;
    private String payPwd;
    private String phone;
    /**
     * The referrer is a String that is passed through unchanged, empty or null included.
     */
    private String recommend;
    /**
     * Kept as a String, so a code with leading zeros is not altered.
     */
    private String code;
    private String userName;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
