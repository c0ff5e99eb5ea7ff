/*
 * Pairs a RegionResult with BaseEvent's id and error. It has the same result type as
 * ProvinceInfoEvent; only the class differs.
 */
package com.gd.mall.event;

import com.gd.mall.bean.RegionResult;

public class RegionInfoEvent extends BaseEvent {

    private RegionResult result;

    public RegionInfoEvent() {
    }

    public RegionInfoEvent(int id, RegionResult result, String error) {
        this.id = id;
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
