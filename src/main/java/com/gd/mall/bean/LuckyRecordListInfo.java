/*
 * Holds one page of LuckyRecordListItemInfo records plus a hasMore flag; until the setters run,
 * the flag is false and the list is null.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class LuckyRecordListInfo {

    private boolean hasMore;
    private ArrayList<LuckyRecordListItemInfo> recordList;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setRecordList(ArrayList<LuckyRecordListItemInfo> recordList) {
        this.recordList = recordList;
    }

    public ArrayList<LuckyRecordListItemInfo> getRecordList() {
        return recordList;
    }

}
