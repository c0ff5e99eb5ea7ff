/*
 * EventBus message for resetting the login password with a code, adding a BaseResult to
 * BaseEvent's fields.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResult;

/**
 * 用验证码重设登录密码的结果；id 为请求号，error 为网络错误。
 */
public class ResetPwdEvent extends BaseEvent {
    private BaseResult result;

    /**
     * Leaves id at 0 and result and error null, for the setters.
     */
    public ResetPwdEvent() {
    }

    public ResetPwdEvent(int id, BaseResult result, String error) {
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
