/*
 * One page of orders: the total page count and a list of OrderListItem entries, each of which is
 * Parcelable.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 订单列表的一页：pages 为总页数，list 为本页订单
 */
public class OrderListResultBody {
    private int pages;
    private ArrayList<OrderListItem> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public ArrayList<OrderListItem> getList() {
        return list;
    }

    public void setList(ArrayList<OrderListItem> list) {
        this.list = list;
    }
}
