/*
 * Carries the paging and category filter for a favourites-list query. The constructor fixes all
 * three values, and setters can adjust them.
 */
package com.gd.mall.bean;

/**
 * 收藏商品分页：page 页码，row 每页条数，catalogId 分类（为空表示全部）
 */
public class CollectionGoodsListRequestBody {
    private int page;
    private int row;
    /**
     * Unlike the int paging fields, this can be null as well as empty.
     */
    private String catalogId;

    public CollectionGoodsListRequestBody(int page, int row, String catalogId) {
        this.page = page;
        this.row = row;
        this.catalogId = catalogId;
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

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }
}
