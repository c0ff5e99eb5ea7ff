/*
 * Pairs a MoneyRecordResult with BaseEvent's id and error. Build it with the three-argument
 * constructor, or with the empty one followed by setResult.
 */
package com.gd.mall.event;

import com.gd.mall.bean.MoneyRecordResult;

public class MoneyRecordEvent extends BaseEvent {

    private MoneyRecordResult result;

    public MoneyRecordEvent() {}

    public MoneyRecordEvent(int id, MoneyRecordResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public MoneyRecordResult getResult() {
        return result;
    }

    public void setResult(MoneyRecordResult result) {
        this.result = result;
    }
}
