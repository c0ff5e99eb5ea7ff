/*
 * One saved address as a Serializable bean, so it can be put into an Intent extra or a Bundle. All
 * fields are private and are reached only through their getters and setters. Unset ints read 0 and
 * unset strings read null.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 收货地址；defAddr 为 1 表示默认地址
 */
public class AddressInfo implements Serializable {
    /**
     * An int with no marker for "not set", so an address that was never given an id reads 0.
     */
    private int addrId;
    private int memberId;
    private String name;
    private String mobile;
    /**
     * Province, city and region each come as an id plus a display name, and the two are set
     * independently.
     */
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    private int regionId;
    private String region;
    private String addr;
    private String zip;
    /**
     * Only the value 1 marks the default address, so every other number means "not default",
     * including the 0 that an unset field holds.
     */
    private int defAddr;

    public int getAddrId() {
        return addrId;
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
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

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public int getDefAddr() {
        return defAddr;
    }

    public void setDefAddr(int defAddr) {
        this.defAddr = defAddr;
    }
}
