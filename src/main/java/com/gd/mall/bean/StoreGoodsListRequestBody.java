/*
 * Request body for one page of a store's goods, filtered by a tag value. The four values are set
 * together by the constructor and can be changed afterwards through the setters.
 */
package com.gd.mall.bean;

/**
 * 店铺按标签取商品分页：keyword 为标签值
 */
public class StoreGoodsListRequestBody {
    private int storeId;
    private int page;
    private int row;
    /**
     * An int, unlike the string keywords of other searches, so callers pass the tag's numeric
     * value.
     */
    private int keyword;

    /**
     * All four parameters are ints in the order storeId, page, row, keyword, so swapped arguments
     * still compile.
     */
    public StoreGoodsListRequestBody(int storeId, int page, int row, int keyword) {
        this.storeId = storeId;
        this.page = page;
        this.row = row;
        this.keyword = keyword;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getKeyword() {
        return keyword;
    }

    public void setKeyword(int keyword) {
        this.keyword = keyword;
    }
}
