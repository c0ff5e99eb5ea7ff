/*
 * Paging request for the order list; the constructor sets all four values, and getters and setters
 * expose each one.
 */
package com.gd.mall.bean;

/**
 * 订单列表分页：status 订单状态（空为全部），page 页码，count 每页条数，type 列表类型
 */
public class OrderListRequestBody {
    private String status;
    private int page;
    private int count;
    private int type;

    /**
     * The argument order is status, page, count, type. The last three are all ints, so mixing them
     * up still compiles.
     */
    public OrderListRequestBody(String status, int page, int count, int type) {
        this.status = status;
        this.page = page;
        this.count = count;
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
