/*
 * Carries the reply to a registration: the BaseResult fields plus the new member's record in data.
 */
package com.gd.mall.bean;

/**
 * 注册的结果：data 为新会员的资料
 */
public class RegisterResult extends BaseResult {
    private UserInfoRecord data;

    public UserInfoRecord getData() {
        return data;
    }

    public void setData(UserInfoRecord data) {
        this.data = data;
    }
}
