/*
 * Holds a BaseResultNew whose payload is a WeiXinPayResultBody, together with the inherited id and
 * error. The empty constructor leaves result null, and the three-argument constructor stores all
 * three values unchecked.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.WeiXinPayResultBody;

public class WXPayCodeEvent extends BaseEvent{

    private BaseResultNew<WeiXinPayResultBody> result;

    public WXPayCodeEvent() {

    }

    public WXPayCodeEvent(int id, BaseResultNew<WeiXinPayResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<WeiXinPayResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<WeiXinPayResultBody> result) {
        this.result = result;
    }
}
