/*
 * One page of seller messages: pages is the page total, and list holds this page's SellerTipItem
 * entries as given, with no copy.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 商家消息的一页：pages 为总页数
 */
public class SellerTipListResultBody {
    private int pages;
    private List<SellerTipItem> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<SellerTipItem> getList() {
        return list;
    }

    public void setList(List<SellerTipItem> list) {
        this.list = list;
    }
}
