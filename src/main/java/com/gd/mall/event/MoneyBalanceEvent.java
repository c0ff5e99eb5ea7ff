/*
 * Pairs a MoneyBalanceResult with BaseEvent's id and error. Build it with the three-argument
 * constructor, or with the empty one followed by setResult.
 */
package com.gd.mall.event;

import com.gd.mall.bean.MoneyBalanceResult;

public class MoneyBalanceEvent extends BaseEvent {

    private MoneyBalanceResult result;

    public MoneyBalanceEvent() {}

    public MoneyBalanceEvent(int id, MoneyBalanceResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public MoneyBalanceResult getResult() {
        return result;
    }

    public void setResult(MoneyBalanceResult result) {
        this.result = result;
    }
}
