/*
 * Names one store, an optional brand within it and the chosen shipping method, all as strings.
 */
package com.gd.mall.bean;

/**
 * 一个店铺（或店铺下一个品牌）选定的配送方式
 */
public class CreateOrderShipinfo {
    private String storeid;
    private String brandId;
    /**
     * The underscore name carries through to getShip_id and setShip_id.
     */
    private String ship_id;

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }
}
