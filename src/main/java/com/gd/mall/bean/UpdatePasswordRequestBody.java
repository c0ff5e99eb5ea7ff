/*
 * Request body for changing the login password, holding the account name with the current and the
 * new password. All three values are set by the constructor and have setters.
 */
package com.gd.mall.bean;

/**
 * 修改登录密码：账号、原密码、新密码（ModifyPasswordActivity 依次传入用户名、原密码、新密码）
 */
public class UpdatePasswordRequestBody {
    private String loginName;
    private String oldPassword;
    private String newPassword;

    /**
     * All three parameters are Strings, so passing them in the wrong order still compiles.
     */
    public UpdatePasswordRequestBody(String loginName, String oldPassword, String newPassword) {
        this.loginName = loginName;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
