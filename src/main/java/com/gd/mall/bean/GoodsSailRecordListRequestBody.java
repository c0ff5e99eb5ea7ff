/*
 * Carries the paging values and the goods id for a sales-record query; the constructor sets all
 * three together.
 */
package com.gd.mall.bean;

/**
 * 商品成交记录分页
 */
public class GoodsSailRecordListRequestBody {
    private int pageNo;
    private int pageSize;
    private int goodsId;

    /**
     * The argument order is page number, page size, then goods id; swapping these ints still
     * compiles.
     */
    public GoodsSailRecordListRequestBody(int pageNo, int pageSize, int goodsId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.goodsId = goodsId;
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

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
