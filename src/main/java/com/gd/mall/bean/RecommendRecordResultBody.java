/*
 * One page of referral records: the total page count plus a list of RecommendRecordItem entries,
 * which stays null when never set.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 推荐记录的一页：pages 为总页数
 */
public class RecommendRecordResultBody {
    private int pages;
    private ArrayList<RecommendRecordItem> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public ArrayList<RecommendRecordItem> getList() {
        return list;
    }

    public void setList(ArrayList<RecommendRecordItem> list) {
        this.list = list;
    }
}
