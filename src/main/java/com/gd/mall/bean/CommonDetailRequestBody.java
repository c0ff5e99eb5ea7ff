/*
 * Query parameters for a paged detail list. There is only a default constructor, so every field is
 * set through setters.
 */
package com.gd.mall.bean;

/**
 * 明细记录查询（分页，可按类型和起止日期筛选）
 */
public class CommonDetailRequestBody {
    private int page;
    /**
     * Defaults to 0 until set, like page.
     */
    private int pageSize;
    private String type;
    /**
     * Both dates are plain strings sent as given; nothing here checks their format.
     */
    private String startDate;
    private String endDate;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
