/*
 * Holds the logged-in member's profile: business-centre id, store id, whether a payment password
 * is set, phone, and chat account data.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 登录会员的资料：businessCentre 为所属商务中心编号，rongyunData 为融云聊天账号
 */
public class LoadUserInfoResultBody implements Serializable {
    /**
     * Public and with no getter or setter, so code reads and writes it directly.
     */
    public String businessCentre;
    private String storeId;
    /**
     * False until set, so a missing value reads as no payment password.
     */
    private boolean hasPayPwd;
    private String phone;
    private RongYunData rongyunData;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public boolean isHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public RongYunData getRongyunData() {
        return rongyunData;
    }

    public void setRongyunData(RongYunData rongyunData) {
        this.rongyunData = rongyunData;
    }
}
