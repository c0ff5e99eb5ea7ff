/*
 * A stateless type outside BaseEvent that holds no id, error or result.
 */
package com.gd.mall.event;

public class OrderCreateSuccessEvent {

    public OrderCreateSuccessEvent() {
    }
}
