/*
 * EventBus message for the registration SMS code request, adding a DefaultResult to the id and
 * error of BaseEvent.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

/**
 * 注册短信验证码的发送结果；id 为请求号，error 为网络错误。
 */
public class GetSmsCodeEvent extends BaseEvent {
    private DefaultResult result;

    /**
     * Leaves id at 0 and result and error null, for filling through the setters.
     */
    public GetSmsCodeEvent() {
    }

    public GetSmsCodeEvent(int id, DefaultResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public DefaultResult getResult() {
        return result;
    }

    public void setResult(DefaultResult result) {
        this.result = result;
    }
}
