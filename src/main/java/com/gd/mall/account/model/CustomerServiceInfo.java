/*
 * Value holder for one customer-service contact. Its constructor fills every field, and the fields
 * stay public and writable.
 */
package com.gd.mall.account.model;

/**
 * 一位客服：名称、微信号、电话和工作时间
 */
public class CustomerServiceInfo {
    public String name;
    public String wx;
    public String phone;
    public String workTime;

    public CustomerServiceInfo(String name, String wx, String phone, String workTime) {
        this.name = name;
        this.wx = wx;
        this.phone = phone;
        this.workTime = workTime;
    }
}
