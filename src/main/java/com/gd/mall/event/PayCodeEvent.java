/*
 * EventBus message for the payment SMS code request, adding a BaseResult to BaseEvent's id and
 * error.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResult;

/**
 * 支付短信验证码的发送结果；id 为请求号，error 为网络错误。
 */
public class PayCodeEvent extends BaseEvent {
    private BaseResult result;

    /**
     * Leaves id at 0 and result and error null, for the setters.
     */
    public PayCodeEvent() {
    }

    public PayCodeEvent(int id, BaseResult result, String error) {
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
