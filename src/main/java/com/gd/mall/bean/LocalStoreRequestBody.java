/*
 * Query for a page of local stores, filtered by province, city and region ids, store type and
 * name. The constructor sets only the paging values. The int filters stay 0 and the name stays
 * null until their setters run, so a caller must set every filter it wants sent.
 */
package com.gd.mall.bean;

/**
 * 按省市区 id 查询本地商家（分页）；storeType 商家类型，storeName 为搜索的店名，leagueStoreType 由回复带回
 */
public class LocalStoreRequestBody {
    private int pageNo;
    private int pageSize;
    private int storeType;
    private int provinceId;
    private int cityId;
    private int regionId;
    private String storeName;
    /**
     * The constructor does not set this; it stays 0 until a setter copies a value in.
     */
    private int leagueStoreType;

    /**
     * Builds a request for page pageNo of pageSize rows; for example, (2, 20) asks for page 2 at
     * 20 rows per page.
     */
    public LocalStoreRequestBody(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getLeagueStoreType() {
        return leagueStoreType;
    }

    public void setLeagueStoreType(int leagueStoreType) {
        this.leagueStoreType = leagueStoreType;
    }
}
