/*
 * Holds a default delivery address split into province, city, region and street text. It
 * implements Serializable without a serialVersionUID, so the JVM computes one from the class
 * structure.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 商品详情带出的默认收货地址
 */
public class DefAddr implements Serializable {
    private String province;
    private String city;
    private String region;
    /**
     * Street-level part only; join it with the three fields above for a full address.
     */
    private String addr;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
