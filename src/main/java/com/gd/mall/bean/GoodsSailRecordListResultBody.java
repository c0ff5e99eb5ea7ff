/*
 * Carries one page of goods sale records: the list of record items plus a hasMore flag that tells
 * the caller whether another page can be requested.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class GoodsSailRecordListResultBody
{
    private boolean hasMore;
    private ArrayList<GoodsSailRecordListResultBodyItem> list;


    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<GoodsSailRecordListResultBodyItem> getList() {
        return list;
    }

    public void setList(ArrayList<GoodsSailRecordListResultBodyItem> list) {
        this.list = list;
    }
}
