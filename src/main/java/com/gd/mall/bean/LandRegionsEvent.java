/*
 * An event that carries a list of LandRegionsInfo as its result, along with an id and an error
 * string inherited from BaseEvent.
 */
package com.gd.mall.bean;

import com.gd.mall.event.BaseEvent;

import java.util.List;

public class LandRegionsEvent extends BaseEvent
{
    private List<LandRegionsInfo> result;

    public LandRegionsEvent()
    {
    }

    public LandRegionsEvent(int id, List<LandRegionsInfo> result, String error) {
        // id and error belong to BaseEvent; the list is stored as given, without copying.
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public List<LandRegionsInfo> getResult()
    {
        return result;
    }

    public void setResult(List<LandRegionsInfo> result)
    {
        this.result = result;
    }
}
