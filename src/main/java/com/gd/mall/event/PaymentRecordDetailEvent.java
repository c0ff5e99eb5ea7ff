/*
 * Carries a BaseResultNew wrapping a PaymentRecordResultBody, together with BaseEvent's id and
 * error. The typed body spares getResult callers a cast, and the empty constructor leaves result
 * null for setResult.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.PaymentRecordResultBody;

public class PaymentRecordDetailEvent extends BaseEvent {

    private BaseResultNew<PaymentRecordResultBody> result;

    public PaymentRecordDetailEvent() {
    }

    public PaymentRecordDetailEvent(int id, BaseResultNew<PaymentRecordResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<PaymentRecordResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<PaymentRecordResultBody> result) {
        this.result = result;
    }
}
