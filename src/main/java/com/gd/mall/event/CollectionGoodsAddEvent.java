/*
 * Carries a CollectResult reply with its task id and error text. The empty constructor leaves the
 * result null until setResult fills it.
 */
package com.gd.mall.event;

import com.gd.mall.bean.CollectResult;

public class CollectionGoodsAddEvent extends BaseEvent {
    private CollectResult result;

    public CollectionGoodsAddEvent() {
        super();
    }

    public CollectionGoodsAddEvent(int taskId, CollectResult result, String error) {
        super();
        this.id = taskId;
        this.result = result;
        this.error = error;
    }

    public CollectResult getResult() {
        return result;
    }

    public void setResult(CollectResult result) {
        this.result = result;
    }

}
