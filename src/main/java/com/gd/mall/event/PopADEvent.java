/*
 * Wraps a BaseResultNew holding a PopADListResult with BaseEvent's id and error. There is no empty
 * constructor, so all three are supplied at creation.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.PopADListResult;

public class PopADEvent extends BaseEvent {

    private BaseResultNew<PopADListResult> result;

    public PopADEvent(int id, BaseResultNew<PopADListResult> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<PopADListResult> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<PopADListResult> result) {
        this.result = result;
    }
}
