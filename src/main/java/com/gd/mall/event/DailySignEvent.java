/*
 * Delivers a DailySignResult for a daily sign-in request, storing it privately behind getResult
 * and setResult and putting the given id and error into the inherited fields.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DailySignResult;

public class DailySignEvent extends BaseEvent {
    public DailySignEvent() {
        super();
    }

    public DailySignEvent(int id, DailySignResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private DailySignResult result;

    public DailySignResult getResult() {
        return result;
    }

    public void setResult(DailySignResult result) {
        this.result = result;
    }

}
