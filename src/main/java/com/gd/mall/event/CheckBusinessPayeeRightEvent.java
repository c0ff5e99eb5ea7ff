/*
 * Holds a reply whose data is typed only as Object in a public field, with id and error set
 * alongside it by the single constructor.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

public class CheckBusinessPayeeRightEvent extends BaseEvent {

    public BaseResultNew<Object> result;

    public CheckBusinessPayeeRightEvent(int id, BaseResultNew<Object> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
