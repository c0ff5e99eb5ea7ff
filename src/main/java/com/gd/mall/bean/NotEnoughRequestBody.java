/*
 * Paging request for add-on goods with only the default constructor, so both ints stay 0 until
 * their setters are called.
 */
package com.gd.mall.bean;

/**
 * 凑单商品分页
 */
public class NotEnoughRequestBody {
    private int pageNo;
    private int pageSize;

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
