/*
 * Paging and filter request for the merchant listing: page number and size plus the search text
 * and a type code, all set by the constructor.
 */
package com.gd.mall.bean;

/**
 * 入驻商家分页：cnDistrict 搜索的地区/店名，cityCode 商家类型
 */
public class OtherStoreRequestBody {
    private int pageNum;
    private int pageSize;
    private String cnDistrict;
    private int cityCode;

    /**
     * The arguments run pageNum, pageSize, cnDistrict, cityCode. The three ints can be swapped
     * without a compile error.
     */
    public OtherStoreRequestBody(int pageNum, int pageSize, String cnDistrict, int cityCode) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.cnDistrict = cnDistrict;
        this.cityCode = cityCode;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCnDistrict() {
        return cnDistrict;
    }

    public void setCnDistrict(String cnDistrict) {
        this.cnDistrict = cnDistrict;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }
}
