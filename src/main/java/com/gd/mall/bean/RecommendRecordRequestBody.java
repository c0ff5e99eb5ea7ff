/*
 * Request carrying only the page number of the referral records, set in the constructor and
 * changeable through the setter.
 */
package com.gd.mall.bean;

/**
 * 我的推荐记录分页
 */
public class RecommendRecordRequestBody {
    private int currentPage;

    public RecommendRecordRequestBody(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
