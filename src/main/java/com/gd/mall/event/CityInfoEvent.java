/*
 * Carries a RegionResult reply with its task id and error text. The empty constructor leaves the
 * result null until setResult fills it.
 */
package com.gd.mall.event;

import com.gd.mall.bean.RegionResult;

public class CityInfoEvent extends BaseEvent {

    private RegionResult result;

    public CityInfoEvent() {
        super();
    }

    public CityInfoEvent(int taskId, RegionResult result, String error) {
        super();
        this.id = taskId;
        this.result = result;
        this.error = error;
    }

    public RegionResult getResult() {
        return result;
    }

    public void setResult(RegionResult result) {
        this.result = result;
    }
}
