/*
 * Holds a LuckyRecordListResult with BaseEvent's id and error. The three-argument constructor sets
 * them together, while the empty one leaves result null until setResult is called.
 */
package com.gd.mall.event;

import com.gd.mall.bean.LuckyRecordListResult;

public class LuckyRecordListEvent extends BaseEvent {

    private LuckyRecordListResult result;

    public LuckyRecordListEvent() {}

    public LuckyRecordListEvent(int id, LuckyRecordListResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public LuckyRecordListResult getResult() {
        return result;
    }

    public void setResult(LuckyRecordListResult result) {
        this.result = result;
    }
}
