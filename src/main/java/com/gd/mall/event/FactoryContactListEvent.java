/*
 * Delivers a list of FactoryContactInfo entries wrapped in BaseResultNew, together with the
 * inherited id and error; the sole constructor sets all three, and setResult can swap the response
 * later.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

import java.util.List;

public class FactoryContactListEvent extends BaseEvent {
    private BaseResultNew<List<FactoryContactInfo>> result;

    public FactoryContactListEvent(int id, BaseResultNew<List<FactoryContactInfo>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<List<FactoryContactInfo>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<List<FactoryContactInfo>> result) {
        this.result = result;
    }

}
