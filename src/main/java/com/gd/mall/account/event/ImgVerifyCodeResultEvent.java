/*
 * Carries the result of an image verification code request as an event: a request id, the
 * DefaultResult returned and an error string, with id and error stored in BaseEvent fields.
 */
package com.gd.mall.account.event;

import com.gd.mall.bean.DefaultResult;
import com.gd.mall.event.BaseEvent;

/**
 * description : 图形验证码请求结果
 */
public class ImgVerifyCodeResultEvent extends BaseEvent {

    private DefaultResult result;

    public ImgVerifyCodeResultEvent(int id, DefaultResult result, String error) {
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
