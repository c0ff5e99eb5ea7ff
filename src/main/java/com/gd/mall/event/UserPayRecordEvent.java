/*
 * Holds a BaseResultNew whose payload is a BaseListResult of UserPayRecord entries, with the
 * inherited id and error. The empty constructor leaves result null, and setResult or the
 * three-argument constructor supplies the nested result.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.UserPayRecord;

public class UserPayRecordEvent extends BaseEvent{

    private BaseResultNew<BaseListResult<UserPayRecord>> result;

    public UserPayRecordEvent() {

    }

    public UserPayRecordEvent(int id, BaseResultNew<BaseListResult<UserPayRecord>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BaseListResult<UserPayRecord>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BaseListResult<UserPayRecord>> result) {
        this.result = result;
    }
}
