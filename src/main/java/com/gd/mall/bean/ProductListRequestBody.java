/*
 * Holds three product-list query values (stc_id, page number and store_id), all set by the only
 * constructor and changeable afterwards through setters.
 */
package com.gd.mall.bean;

public class ProductListRequestBody {
    private String stc_id;
    private int pageNo;
    private String store_id;

    /**
     * There is no no-arg constructor, so every instance starts with all three values. pageNo is
     * not range-checked here, and zero or negative values pass through.
     */
    public ProductListRequestBody(String stc_id, int pageNo, String store_id) {
        this.stc_id = stc_id;
        this.pageNo = pageNo;
        this.store_id = store_id;
    }

    public String getStc_id() {
        return stc_id;
    }

    public void setStc_id(String stc_id) {
        this.stc_id = stc_id;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
