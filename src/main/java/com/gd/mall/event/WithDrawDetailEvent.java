/*
 * Holds a BaseResultNew whose payload is a WithdrawDetailResultBody, along with the id and error
 * inherited from BaseEvent. The empty constructor leaves result null, and the three-argument one
 * assigns all three unchecked.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.WithdrawDetailResultBody;

public class WithDrawDetailEvent extends BaseEvent {

    private BaseResultNew<WithdrawDetailResultBody> result;

    public WithDrawDetailEvent() {

    }

    public WithDrawDetailEvent(int id, BaseResultNew<WithdrawDetailResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<WithdrawDetailResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<WithdrawDetailResultBody> result) {
        this.result = result;
    }
}
