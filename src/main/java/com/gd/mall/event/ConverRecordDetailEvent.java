/*
 * Carries a BaseResultNew wrapping a ConverRecordResultBody, together with the id and error set in
 * the inherited fields; the result is private, reached through getResult and setResult, and null
 * after the no-argument constructor.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.ConverRecordResultBody;

public class ConverRecordDetailEvent extends BaseEvent {
    public ConverRecordDetailEvent() {
        super();
    }

    public ConverRecordDetailEvent(int id, BaseResultNew<ConverRecordResultBody> result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private BaseResultNew<ConverRecordResultBody> result;

    public BaseResultNew<ConverRecordResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<ConverRecordResultBody> result) {
        this.result = result;
    }
}
