/*
 * Holds the three values of a sign-in request; the constructor sets all of them together, and
 * getters and setters read or replace each one.
 */
package com.gd.mall.bean;

/**
 * 账号密码登录；clientType 为客户端类型（"1"）
 */
public class LoginRequestBody {
    private String loginName;
    private String password;
    private String clientType;

    /**
     * Arguments are stored as given, in the order login name, password, client type, without any
     * checks, so any validation has to happen before construction.
     */
    public LoginRequestBody(String loginName, String password, String clientType) {
        this.loginName = loginName;
        this.password = password;
        this.clientType = clientType;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
