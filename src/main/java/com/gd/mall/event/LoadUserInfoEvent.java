/*
 * Carries a LoadUserInfoResult for a user-info load, stored privately behind getResult and
 * setResult, with the constructor also writing id and error into inherited fields.
 */
package com.gd.mall.event;

import com.gd.mall.bean.LoadUserInfoResult;

public class LoadUserInfoEvent extends BaseEvent {
    public LoadUserInfoEvent() {
        super();
    }
    
    public LoadUserInfoEvent(int id, LoadUserInfoResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private LoadUserInfoResult result;

    public LoadUserInfoResult getResult() {
        return result;
    }

    public void setResult(LoadUserInfoResult result) {
        this.result = result;
    }

}
