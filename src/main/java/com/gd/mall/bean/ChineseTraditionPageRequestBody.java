/*
 * Paging values fixed at construction, with setters to move between pages. Unlike
 * BasketBaseRequest, nothing has a default; both values are whatever the caller passes.
 */
package com.gd.mall.bean;

/**
 * 中华老字号商品分页
 */
public class ChineseTraditionPageRequestBody {
    private int pageNo;
    private int pageSize;

    public ChineseTraditionPageRequestBody(int pageNo, int pageSize) {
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
}
