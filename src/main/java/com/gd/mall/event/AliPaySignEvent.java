/*
 * Carries an AliPaySignResult reply together with its task id and error text. The no-argument
 * constructor leaves the result null until setResult fills it.
 */
package com.gd.mall.event;

import com.gd.mall.bean.AliPaySignResult;

public class AliPaySignEvent extends BaseEvent {

    private AliPaySignResult result;

    public AliPaySignEvent() {
        super();
    }

    public AliPaySignEvent(int taskId, AliPaySignResult result, String error) {
        super();
        this.id = taskId;
        this.result = result;
        this.error = error;
    }

    public AliPaySignResult getResult() {
        return result;
    }

    public void setResult(AliPaySignResult result) {
        this.result = result;
    }
}
