/*
 * Carries the untyped BaseResultNew<Object> response of a gold-to-shopping conversion, with id and
 * error written into inherited fields; only getResult and setResult reach the private result.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

public class ConvertGoldToShoppingEvent extends BaseEvent {
    public ConvertGoldToShoppingEvent() {
        super();
    }

    public ConvertGoldToShoppingEvent(int id, BaseResultNew<Object> result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private BaseResultNew<Object> result;

    public BaseResultNew<Object> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<Object> result) {
        this.result = result;
    }
}
