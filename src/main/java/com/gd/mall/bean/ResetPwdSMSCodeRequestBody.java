/*
 * Request body for sending a password-reset SMS code; both values are set together by the
 * constructor and read back through the getters.
 */
package com.gd.mall.bean;

/**
 * 找回密码的短信验证码：userName 账号，phone 手机号
 */
public class ResetPwdSMSCodeRequestBody {
    private String userName;
    private String phone;

    /**
     * There is no no-argument constructor, so callers must supply the account and the phone up
     * front.
     */
    public ResetPwdSMSCodeRequestBody(String userName, String phone) {
        this.userName = userName;
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
