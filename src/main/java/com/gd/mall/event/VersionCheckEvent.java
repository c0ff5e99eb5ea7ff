/*
 * EventBus message for the version check, carrying a VersionResult and the flag the request was
 * sent with.
 */
package com.gd.mall.event;

import com.gd.mall.bean.VersionResult;

/**
 * 检查新版本的结果；flag 为请求时的客户端类型，用来认出自己发出的请求，getMessage 为失败原因。
 */
public class VersionCheckEvent extends BaseEvent {
    private VersionResult result;
    /**
     * Has no setter, so only the four-argument constructor fills it.
     */
    private String flag;

    public VersionCheckEvent() {
    }

    public VersionCheckEvent(int id, VersionResult result, String error, String flag) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.flag = flag;
    }

    public VersionResult getResult() {
        return result;
    }

    public void setResult(VersionResult result) {
        this.result = result;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Returns the same value as getError.
     */
    public String getMessage() {
        return error;
    }
}
