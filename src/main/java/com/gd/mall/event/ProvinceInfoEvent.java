/*
 * Pairs a RegionResult with BaseEvent's id and error. It uses the same result type as
 * RegionInfoEvent, so only the class tells the two apart.
 */
package com.gd.mall.event;

import com.gd.mall.bean.RegionResult;

public class ProvinceInfoEvent extends BaseEvent {

    private RegionResult result;

    public ProvinceInfoEvent() {
    }

    public ProvinceInfoEvent(int id, RegionResult result, String error) {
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
