/*
 * Holds a consume-confirmation response in a public result field, set together with id and error
 * by the three-argument constructor.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

public class ConsumeConfirmEvent extends BaseEvent {

    public BaseResultNew<Object> result;

    public ConsumeConfirmEvent() {
    }

    public ConsumeConfirmEvent(int id, BaseResultNew<Object> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
