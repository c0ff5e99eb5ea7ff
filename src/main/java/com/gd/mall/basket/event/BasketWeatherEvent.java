/*
 * Wraps a BaseResultNew carrying one BasketWeatherItem, together with the id and error fields
 * inherited from BaseEvent.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketWeatherItem;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketWeatherEvent extends BaseEvent {

    protected BaseResultNew<BasketWeatherItem> result;

    /**
     * The sole constructor, so id, result and error are always supplied together.
     */
    public BasketWeatherEvent(int id, BaseResultNew<BasketWeatherItem> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BasketWeatherItem> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BasketWeatherItem> result) {
        this.result = result;
    }

}
