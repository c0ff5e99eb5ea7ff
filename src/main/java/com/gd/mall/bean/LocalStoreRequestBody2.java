/*
 * Runs the same query as the id-based variant but locates the area by province and city names,
 * with no region level. The constructor sets only the paging values; the name fields stay null and
 * the int fields 0 until set.
 */
package com.gd.mall.bean;

/**
 * 按省市名称查询本地商家（分页）；storeType 商家类型，storeName 为搜索的店名，leagueStoreType 由回复带回
 */
public class LocalStoreRequestBody2 {
    private int pageNo;
    private int pageSize;
    private int storeType;
    /**
     * Names are sent as given; no trimming or matching to ids happens here.
     */
    private String provinceName;
    private String cityName;
    private String storeName;
    private int leagueStoreType;

    /**
     * Takes the page number then the page size; for example, (2, 10) asks for the second page of
     * ten.
     */
    public LocalStoreRequestBody2(int pageNo, int pageSize) {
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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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
