/*
 * Gathers everything an order submission needs in one mutable bean. This covers the cart items and
 * stores, and the delivery address both as an id and as explicit names and ids. It also holds the
 * recipient's contact details, the coupon and points choices, the buy type, a remark and the
 * shipping choices. It has only a default constructor, so callers fill it through setters before
 * sending it.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 提交订单：收货地址、用券/积分、每个店铺（或品牌）的配送方式、购物车项 itemids 和店铺 storeid（逗号分隔）；buyType 2 为立即购买
 */
public class CreateOrderRequestBody {
    /**
     * Both id lists are single strings, for example "12,15" for two cart items; nothing here
     * splits or checks the list.
     */
    private String itemids;
    private String storeid;
    /**
     * An int, so an unset address id reads 0.
     */
    private int addressId;
    /**
     * The region fields keep underscores in their names and accessors, so they must be set with
     * setProvince_id and similar, not with camel-case setters.
     */
    private String province_id;
    private String province;
    private String city_id;
    private String city;
    private String region_id;
    private String region;
    /**
     * Recipient name, street address, phone and postcode, all free text.
     */
    private String shipName;
    private String shipAddr;
    private String shipMobile;
    private String shipZip;
    /**
     * The coupon and points choices are strings, not booleans or numbers.
     */
    private String useCoupon;
    private String selfShoppingPv;
    /**
     * Defaults to 0 if never set, which is not the immediate-buy value 2.
     */
    private int buyType;
    private String remark;
    /**
     * A single shipping id that sits alongside the per-store list below; both can be filled.
     */
    private String shippingId;
    /**
     * One entry per store or brand; null until set.
     */
    private List<CreateOrderShipinfo> shippingInfos;

    public String getItemids() {
        return itemids;
    }

    public void setItemids(String itemids) {
        this.itemids = itemids;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipAddr() {
        return shipAddr;
    }

    public void setShipAddr(String shipAddr) {
        this.shipAddr = shipAddr;
    }

    public String getShipMobile() {
        return shipMobile;
    }

    public void setShipMobile(String shipMobile) {
        this.shipMobile = shipMobile;
    }

    public String getShipZip() {
        return shipZip;
    }

    public void setShipZip(String shipZip) {
        this.shipZip = shipZip;
    }

    public String getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(String useCoupon) {
        this.useCoupon = useCoupon;
    }

    public String getSelfShoppingPv() {
        return selfShoppingPv;
    }

    public void setSelfShoppingPv(String selfShoppingPv) {
        this.selfShoppingPv = selfShoppingPv;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public List<CreateOrderShipinfo> getShippingInfos() {
        return shippingInfos;
    }

    public void setShippingInfos(List<CreateOrderShipinfo> shippingInfos) {
        this.shippingInfos = shippingInfos;
    }
}
