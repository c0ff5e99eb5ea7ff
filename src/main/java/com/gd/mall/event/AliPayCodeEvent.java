/*
 * Carries a reply whose data is a single string, wrapped in BaseResultNew, together with its task
 * id and error text. The empty constructor leaves the result null until setResult is called.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

/**
 * App支付宝支付后端服务端所需必要参数
 */
public class AliPayCodeEvent extends BaseEvent {

    private BaseResultNew<String> result;

    public AliPayCodeEvent() {
        super();
    }

    public AliPayCodeEvent(int taskId, BaseResultNew<String> result, String error) {
        super();
        this.id = taskId;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<String> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<String> result) {
        this.result = result;
    }
}
