/*
 * Carries a BaseResultNew search result and its catId; the full constructor also fills the id and
 * error fields inherited from BaseEvent.
 */
package com.gd.mall.bean;

import com.gd.mall.event.BaseEvent;

public class NonSelfSearchEvent extends BaseEvent {
    public String catId;
    public BaseResultNew<NonSelfSerachResult> result;

    public NonSelfSearchEvent() {

    }

    public NonSelfSearchEvent(int id, BaseResultNew<NonSelfSerachResult> result, String error, String catId) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.catId = catId;
    }
}
