/*
 * Adds a LuckyRecordListInfo payload, read and replaced through getData and setData, to what
 * BaseResult carries.
 */
package com.gd.mall.bean;

public class LuckyRecordListResult extends BaseResult {

    private LuckyRecordListInfo data;

    public LuckyRecordListInfo getData() {
        return data;
    }

    public void setData(LuckyRecordListInfo data) {
        this.data = data;
    }

}
