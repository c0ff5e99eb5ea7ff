/*
 * Carries a BaseResultNew wrapping a PreOrderCancelResultBody, together with BaseEvent's id and
 * error. The typed body spares getResult callers a cast, and the empty constructor leaves result
 * null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.PreOrderCancelResultBody;

public class PreOrderCancelEvent extends BaseEvent {

    private BaseResultNew<PreOrderCancelResultBody> result;

    public PreOrderCancelEvent() {
    }

    public PreOrderCancelEvent(int id, BaseResultNew<PreOrderCancelResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<PreOrderCancelResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<PreOrderCancelResultBody> result) {
        this.result = result;
    }
}
