/*
 * Pairs a plain BaseResult with the BasketStoreItem it concerns, plus the inherited id and error
 * fields.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.bean.BaseResult;
import com.gd.mall.event.BaseEvent;

public class BasketInsertSelfRefPointEvent extends BaseEvent {
    public BasketInsertSelfRefPointEvent(int id, BaseResult result, String error, BasketStoreItem store) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.store = store;
    }

    public BaseResult getResult() {
        return result;
    }

    public void setResult(BaseResult result) {
        this.result = result;
    }

    /**
     * Public as well as exposed through getResult and setResult, so both paths read and write the
     * same field.
     */
    public BaseResult result;
    public BasketStoreItem store;
}
