/*
 * Same shape as ReturnOrderListResultBody, but with ReturnOrderListGoodsItem entries; the setter
 * stores the given ArrayList reference as is.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 售后申请的一页：pages 为总页数
 */
public class ReturnOrderListResultBody2 {
    private int pages;
    private ArrayList<ReturnOrderListGoodsItem> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public ArrayList<ReturnOrderListGoodsItem> getList() {
        return list;
    }

    public void setList(ArrayList<ReturnOrderListGoodsItem> list) {
        this.list = list;
    }
}
