/*
 * Holds one page of record items and the total page count.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 购物券记录的一页：pages 为总页数
 */
public class CouponRecordResultBody {
    /**
     * Compare the current page number with this to know whether another page exists.
     */
    private int pages;
    private ArrayList<HistroyRecordItem> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public ArrayList<HistroyRecordItem> getList() {
        return list;
    }

    public void setList(ArrayList<HistroyRecordItem> list) {
        this.list = list;
    }
}
