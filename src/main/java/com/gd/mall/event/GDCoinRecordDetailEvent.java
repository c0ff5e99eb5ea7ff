/*
 * Carries a BaseResultNew wrapping a GDCoinRecordResultBody for a record-detail request; the
 * three-argument constructor also fills the inherited id and error, and the private result is
 * reached only through getResult and setResult.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.GDCoinRecordResultBody;

public class GDCoinRecordDetailEvent extends BaseEvent {
    public GDCoinRecordDetailEvent() {
        super();
    }

    public GDCoinRecordDetailEvent(int id, BaseResultNew<GDCoinRecordResultBody> result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private BaseResultNew<GDCoinRecordResultBody> result;

    public BaseResultNew<GDCoinRecordResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<GDCoinRecordResultBody> result) {
        this.result = result;
    }
}
