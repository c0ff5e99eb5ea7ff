/*
 * Carries the page number and rows per page for the favourite-stores query; unlike the goods
 * version it has no category filter.
 */
package com.gd.mall.bean;

/**
 * 收藏店铺分页：page 页码，row 每页条数
 */
public class CollectionStoreListRequestBody {
    private int page;
    private int row;

    public CollectionStoreListRequestBody(int page, int row) {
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
