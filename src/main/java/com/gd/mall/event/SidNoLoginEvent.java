/*
 * Holds a SidNoLoginResult with the inherited id and error. An instance made by the empty
 * constructor has a null result until setResult is called.
 */
package com.gd.mall.event;

import com.gd.mall.bean.SidNoLoginResult;

/**
 * 未登录的情况下判断获得没有登录的口令
 */
public class SidNoLoginEvent extends BaseEvent{
    private SidNoLoginResult result;

    public SidNoLoginEvent() {

    }

    public SidNoLoginEvent(int id, SidNoLoginResult result, String error) {
        this.id = id;
        this.error = error;
        this.result = result;
    }

    public SidNoLoginResult getResult() {
        return result;
    }

    public void setResult(SidNoLoginResult result) {
        this.result = result;
    }
}
