/*
 * Query for a page of goods within one province, optionally narrowed by a search keyword. It has
 * only a default constructor, so its fields are filled through setters.
 */
package com.gd.mall.bean;

/**
 * 按省份取商品分页，regionId 为省份，keyword 为搜索词
 */
public class GoodsByProvinceRequestBody {
    private int pageNo;
    private int pageSize;
    /**
     * An int, so an unset region reads 0.
     */
    private int regionId;
    /**
     * Null until set.
     */
    private String keyword;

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

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
