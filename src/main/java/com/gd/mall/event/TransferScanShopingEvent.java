/*
 * Holds a BaseResultNew whose payload type is Object, so anything read from it is untyped. The id
 * and error fields come from BaseEvent, and the empty constructor leaves result null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

public class TransferScanShopingEvent extends BaseEvent {
    private BaseResultNew<Object> result;

    public TransferScanShopingEvent() {

    }

    public TransferScanShopingEvent(int id, BaseResultNew<Object> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<Object> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<Object> result) {
        this.result = result;
    }


}
