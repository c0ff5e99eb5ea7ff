/*
 * Holds a UserInfoResult with the inherited id and error. The empty constructor leaves result
 * null, while the three-argument one assigns all three values unchecked.
 */
package com.gd.mall.event;

import com.gd.mall.bean.UserInfoResult;

public class UserInfoEvent extends BaseEvent{
    private UserInfoResult result;

    public UserInfoEvent() {

    }

    public UserInfoEvent(int id, UserInfoResult result, String error) {
        this.id = id;
        this.error = error;
        this.result = result;
    }

    public UserInfoResult getResult() {
        return result;
    }

    public void setResult(UserInfoResult result) {
        this.result = result;
    }


}
