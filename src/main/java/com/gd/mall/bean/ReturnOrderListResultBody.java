/*
 * One page of return orders: pages is the page total, and list holds this page's
 * ReturnOrderListResultItem entries as the ArrayList given, with no copy.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 退货订单的一页：pages 为总页数
 */
public class ReturnOrderListResultBody {
    private int pages;
    private ArrayList<ReturnOrderListResultItem> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public ArrayList<ReturnOrderListResultItem> getList() {
        return list;
    }

    public void setList(ArrayList<ReturnOrderListResultItem> list) {
        this.list = list;
    }
}
