/*
 * Holds a raw, untyped BaseResultNew reply in a public field. The empty constructor leaves it
 * null, while the other sets it along with the id and error.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

/**
 * 校验订单是否可以进行支付
 */
public class CheckOrderPayEvent extends BaseEvent {
    public BaseResultNew result;

    public CheckOrderPayEvent() {
    }

    public CheckOrderPayEvent(int id, BaseResultNew result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
