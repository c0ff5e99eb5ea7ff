/*
 * Request body for a keyword goods search with sorting, paging and a category filter, filled
 * through setters.
 */
package com.gd.mall.bean;

/**
 * 商品搜索：keywords 关键字，order asc/desc，search_type 0 综合、1 销量、2 价格，cat_id 分类
 */
public class SearchRequestBody {
    private String keywords;
    /**
     * search_type is an int code and order is a separate string, so sorting by price needs both,
     * for example search_type 2 with order asc.
     */
    private int search_type;
    private String order;
    private int pageNo;
    private int pageSize;
    /**
     * cat_id is a string and stays null when it is not set.
     */
    private String cat_id;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getSearch_type() {
        return search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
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

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }
}
