/*
 * Carries a reply whose data is a single string, wrapped in BaseResultNew, together with its task
 * id and error text. The no-argument constructor leaves the result null until setResult fills it.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

public class CancelPayRecordEvent extends BaseEvent {

    private BaseResultNew<String> result;

    public CancelPayRecordEvent() {
        super();
    }

    public CancelPayRecordEvent(int taskId, BaseResultNew<String> result, String error) {
        super();
        this.id = taskId;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<String> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<String> result) {
        this.result = result;
    }
}
