/*
 * Carries a BusinessCenterInfo reply, the task id and a message in public fields. Unlike the
 * BaseEvent subclasses here, it declares its own fields and names its text message rather than
 * error.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.BusinessCenterInfo;

public class BusinessCenterCheckEvent {
    public BaseResultNew<BusinessCenterInfo> result;
    public String message;
    public int id;

    public BusinessCenterCheckEvent(int id, BaseResultNew<BusinessCenterInfo> result, String message) {
        this.id = id;
        this.result = result;
        this.message = message;
    }
}
