/*
 * Holds a FarmProductResult in a public field, set with id and error by the three-argument
 * constructor or left null by the empty one.
 */
package com.gd.mall.event;

import com.gd.mall.bean.FarmProductResult;

public class FarmProductEvent extends BaseEvent {
    public FarmProductResult result;

    public FarmProductEvent() {
        super();
    }

    public FarmProductEvent(int id, FarmProductResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
