/*
 * Holds a BaseResultNew whose payload is a WithdrawUserInfoResultBody, along with the id and error
 * inherited from BaseEvent. The empty constructor leaves result null, and the three-argument
 * constructor assigns all three as passed.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.WithdrawUserInfoResultBody;

public class WithDrawUserInfoEvent extends BaseEvent {

    private BaseResultNew<WithdrawUserInfoResultBody> result;

    public WithDrawUserInfoEvent() {

    }

    public WithDrawUserInfoEvent(int id, BaseResultNew<WithdrawUserInfoResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<WithdrawUserInfoResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<WithdrawUserInfoResultBody> result) {
        this.result = result;
    }
}
