/*
 * Request body for one page of the goods still waiting for a review.
 */
package com.gd.mall.bean;

/**
 * 待评价商品分页
 */
public class WaitCommentRequestBody {
    private int pageNo;
    private int pageSize;

    /**
     * Both parameters are ints, page number first, so swapping them still compiles.
     */
    public WaitCommentRequestBody(int pageNo, int pageSize) {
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
