/*
 * Paging parameters for the return list request, set together by the constructor.
 */
package com.gd.mall.bean;

/**
 * 退货/售后列表分页
 */
public class ReturnOrderListRequestBody {
    private int pageNum;
    private int pageSize;

    /**
     * pageNum and pageSize are stored as given; there is no range check, so zero or negative
     * values pass through unchanged.
     */
    public ReturnOrderListRequestBody(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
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
}
