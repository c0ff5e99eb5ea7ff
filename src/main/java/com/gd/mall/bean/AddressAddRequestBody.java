/*
 * Request body for adding an address, filled through setters. It has the same fields as the update
 * body except addrId. Any field left unset stays at its Java default: 0 for the ints and null for
 * the strings.
 */
package com.gd.mall.bean;

/**
 * 新增收货地址的请求体；defAddr 为 1 表示设为默认地址
 */
public class AddressAddRequestBody {
    private String name;
    private String mobile;
    private String addr;
    /**
     * Each region level is held twice, as an int id and its display name, and nothing here keeps
     * the id and the name in step.
     */
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    private int regionId;
    private String region;
    /**
     * Reads 0 when setMemberId is never called.
     */
    private int memberId;
    private String zip;
    /**
     * Left unset it is 0, which is not 1, so the address is not marked as default.
     */
    private int defAddr;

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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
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
