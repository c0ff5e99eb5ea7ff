/*
 * Holds one sale record and orders records newest first by creation time. Sorting a list with
 * Collections.sort therefore puts the latest sale at index 0.
 */
package com.gd.mall.bean;

/**
 * 商品的一条成交记录：买家、数量、单价、成交时间（秒）；排序时新的在前
 */
public class GoodsSailRecordListResultBodyItem implements Comparable<GoodsSailRecordListResultBodyItem> {
    private String uname;
    private int num;
    private double price;
    private long create_time;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * Uses explicit comparisons rather than subtraction, since a long difference cast to int could
     * overflow. For example, times 200 and 100 give -1, so 200 comes first; equal times give 0.
     */
    @Override
    public int compareTo(GoodsSailRecordListResultBodyItem o) {
        if (create_time > o.create_time) return -1;
        if (create_time < o.create_time) return 1;
        return 0;
    }
}
