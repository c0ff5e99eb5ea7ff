/*
 * Store search query on top of the paging fields. The no-argument constructor leaves every filter
 * unset and both coordinates at 0.0; the other constructor sets only storeId.
 */
package com.gd.mall.basket.request;

/**
 * 篮子门店列表：按 storeId，或按所在省市区、经纬度、关键字查找
 */
public class BasketStoreRequest extends BasketBaseRequest {
    public String storeId;
    public String keyword;
    public String basketProvince;
    public String basketCity;
    public String basketRegion;
    public double latitude;
    public double longitude;

    public BasketStoreRequest() {
    }

    public BasketStoreRequest(String storeId) {
        this.storeId = storeId;
    }
}
