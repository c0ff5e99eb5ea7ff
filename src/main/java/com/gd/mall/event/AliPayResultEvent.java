/*
 * Carries an AliPayResult reply with its task id and error text. There is only the three-argument
 * constructor, so every instance is built with all three.
 */
package com.gd.mall.event;

import com.gd.mall.bean.AliPayResult;

public class AliPayResultEvent extends BaseEvent{
    private AliPayResult result;

    public AliPayResultEvent(int taskId,AliPayResult result, String error) {
        super();
        this.id = taskId;
        this.result = result;
        this.error = error;
    }

    public AliPayResult getResult() {
        return result;
    }

    public void setResult(AliPayResult result) {
        this.result = result;
    }
}
