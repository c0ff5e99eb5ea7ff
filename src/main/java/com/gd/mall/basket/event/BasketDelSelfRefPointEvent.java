/*
 * EventBus message carrying the server's reply to deleting a pickup point, matched to its request
 * by id.
 */
package com.gd.mall.basket.event;

import com.gd.mall.bean.BaseResult;
import com.gd.mall.event.BaseEvent;

/**
 * 删除自提点的结果；id 为请求号，error 为网络错误。
 */
public class BasketDelSelfRefPointEvent extends BaseEvent {
    private BaseResult result;

    public BasketDelSelfRefPointEvent() {
    }

    /**
     * id and error are fields inherited from BaseEvent, and all three values are stored exactly as
     * given.
     */
    public BasketDelSelfRefPointEvent(int id, BaseResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResult getResult() {
        return result;
    }

    public void setResult(BaseResult result) {
        this.result = result;
    }
}
