/*
 * Carries one BasketSelfRefPointItem directly, with no BaseResultNew wrapper, plus the inherited
 * id and error fields.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.event.BaseEvent;

public class BasketSelfRefPointChangedEvent extends BaseEvent {

    protected BasketSelfRefPointItem result;

    /**
     * Sets the item and the inherited fields together; the item reference is stored as given.
     */
    public BasketSelfRefPointChangedEvent(int id, BasketSelfRefPointItem result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BasketSelfRefPointItem getResult() {
        return result;
    }

    public void setResult(BasketSelfRefPointItem result) {
        this.result = result;
    }

}
