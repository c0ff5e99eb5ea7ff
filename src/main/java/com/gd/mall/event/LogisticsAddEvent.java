/*
 * Holds a raw, untyped BaseResultNew response in a public field, set with id and error by the only
 * constructor.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

public class LogisticsAddEvent extends BaseEvent {
    public BaseResultNew result;

    public LogisticsAddEvent(int id, BaseResultNew result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
