/*
 * Wraps one page of reward entries together with the total page count; the list stays null, not
 * empty, when it is never set.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 奖励记录的一页：pages 为总页数
 */
public class MoneyRecordResultBody {
    private int pages;
    private ArrayList<MoneyRecordItem> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public ArrayList<MoneyRecordItem> getList() {
        return list;
    }

    public void setList(ArrayList<MoneyRecordItem> list) {
        this.list = list;
    }
}
