/*
 * Carries a NotEnoughResultBody page along with the id and error fields inherited from BaseEvent;
 * unlike NonSelfSearchEvent, its result sits behind a getter and setter.
 */
package com.gd.mall.bean;

import com.gd.mall.event.BaseEvent;

public class NotEnoughEvent extends BaseEvent {
    private NotEnoughResultBody result;

    public NotEnoughEvent() {

    }

    public NotEnoughEvent(int id, NotEnoughResultBody result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public NotEnoughResultBody getResult() {
        return result;
    }

    public void setResult(NotEnoughResultBody result) {
        this.result = result;
    }
}
