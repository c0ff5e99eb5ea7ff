/*
 * Paging request for reward records, fixed at construction and exposed through getters and
 * setters.
 */
package com.gd.mall.bean;

/**
 * 奖励记录分页：page 页码，row 每页条数
 */
public class MoneyRecordRequestBody {
    private int page;
    private int row;

    /**
     * The order is page then row, and both are ints, so swapping them still compiles.
     */
    public MoneyRecordRequestBody(int page, int row) {
        this.page = page;
        this.row = row;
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
}
