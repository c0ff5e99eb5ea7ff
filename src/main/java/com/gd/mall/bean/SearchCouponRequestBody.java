/*
 * Collects coupon search parameters: category and brand ids, a price range, a source flag, sort
 * type and direction, paging and two keyword fields. The six-argument constructor sets sort type,
 * keywords, order, paging and category, and everything else is set directly or through setters. An
 * instance from the no-arg constructor starts with search_type 0, order "desc" and all other
 * fields at their defaults.
 */
package com.gd.mall.bean;

public class SearchCouponRequestBody {
    //0综合 1销量2价格
    public static final int SEARCH_TYPE_DEFAULT = 0;
    public static final int SEARCH_TYPE_SALES = 1;
    public static final int SEARCH_TYPE_PRICE = 2;

    /**
     * Accepted order texts, but the setter and constructor do not check for them, so any string
     * passes through.
     */
    public static final String ORDER_DESC = "desc";
    public static final String ORDER_ASC = "asc";

    public String cat_id;
    public String brand_id;
    public int start_price;
    public int end_price;
    public int source_flag;

    //0综合 1销量2价格
    protected int search_type = 0;
    //asc升序     desc 降序
    protected String order = "desc";
    /**
     * pageNo and pageSize start at 0 and are not validated.
     */
    private int pageNo;
    private int pageSize;
    /**
     * keywords and keyWords are independent fields with separate accessors. The constructor fills
     * only keywords.
     */
    protected String keywords;
    protected String keyWords;

    public SearchCouponRequestBody() {
    }

    /**
     * Passing null for order replaces the "desc" default with null. brand_id, the price range and
     * source_flag are not taken here.
     */
    public SearchCouponRequestBody(int search_type, String keywords, int pageNo, int pageSize, String order, String cat_id) {
        this.search_type = search_type;
        this.keywords = keywords;
        this.order = order;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.cat_id = cat_id;

    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_id() {
        return cat_id;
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

    public int getSearch_type() {
        return search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
