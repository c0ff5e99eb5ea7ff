/*
 * Plain request body for changing a stored basket address or pickup contact. It carries every
 * field of the address, not only the changed ones, so the sender fills in each of them. The manage
 * screen builds it from a BasketAddressItem when setting the default.
 */
package com.gd.mall.basket.bean;

/**
 * 修改篮子地址，addrId 为要修改的地址；type 0 收货地址、1 自提联系人
 */
public class BasketAddressUpdateRequestBody {
    /**
     * Server id of the address to change; it is 0 if never set.
     */
    private int addrId;
    private String name;
    private String mobile;
    private String addr;
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    private int regionId;
    private String region;
    /**
     * The manage screen sets this only after the user info has arrived, so it can go out as 0.
     */
    private int memberId;
    private String zip;
    /**
     * The manage screen sets this to 1 to make this address the default.
     */
    private int defAddr;
    private int type;

    public int getAddrId() {
        return addrId;
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
