/*
 * Carries the untyped BaseResultNew<Object> response to a user-info edit; because only the
 * three-argument constructor exists, every instance gets its id, result and error at creation.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

/**
 * APP修改用户信息
 */
public class EditUserInfoEvent extends BaseEvent {
    private BaseResultNew<Object> result;

    public EditUserInfoEvent(int id, BaseResultNew<Object> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<Object> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<Object> result) {
        this.result = result;
    }

}
