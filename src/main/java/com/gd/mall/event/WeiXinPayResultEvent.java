/*
 * Holds a WeiXinPayResult with the inherited id and error. The single constructor assigns all
 * three as passed, and setResult can replace the result.
 */
package com.gd.mall.event;

import com.gd.mall.bean.WeiXinPayResult;

public class WeiXinPayResultEvent extends BaseEvent {
    private WeiXinPayResult result;

    public WeiXinPayResultEvent(int id, WeiXinPayResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public WeiXinPayResult getResult() {
        return result;
    }

    public void setResult(WeiXinPayResult result) {
        this.result = result;
    }
}
