/*
 * Declares no fields of its own; any data comes from BaseEvent.
 */
package com.gd.mall.basket.event;

import com.gd.mall.event.BaseEvent;

public class BasketSelfRefPointClosedEvent extends BaseEvent {

    public BasketSelfRefPointClosedEvent() {
    }

}
