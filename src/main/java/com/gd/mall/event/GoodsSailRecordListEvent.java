/*
 * Carries a GoodsSailRecordListResult for a goods sales record list; the three-argument
 * constructor sets it with id and error in the inherited fields, and the empty one leaves result
 * null for setResult to fill.
 */
package com.gd.mall.event;

import com.gd.mall.bean.GoodsSailRecordListResult;

/**
 * 获取商品销售记录
 */
public class GoodsSailRecordListEvent extends BaseEvent {

    private GoodsSailRecordListResult result;

    public GoodsSailRecordListEvent() {
    }

    public GoodsSailRecordListEvent(int id, GoodsSailRecordListResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public GoodsSailRecordListResult getResult() {
        return result;
    }

    public void setResult(GoodsSailRecordListResult result) {
        this.result = result;
    }
}
