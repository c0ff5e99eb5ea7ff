/*
 * Holds the three password-reset values (login name, code and new password), which the single
 * constructor sets.
 */
package com.gd.mall.bean;

public class ResetPwdRequestBody {
    private String loginName;
    private String code;
    private String newPwd;

    /**
     * Argument order is account, code, password. account is stored as loginName and pwd as newPwd.
     * Swapping the strings at a call site compiles without error.
     */
    public ResetPwdRequestBody(String account, String code, String pwd) {
        this.loginName = account;
        this.code = code;
        this.newPwd = pwd;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }
}
