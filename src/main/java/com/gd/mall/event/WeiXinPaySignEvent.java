/*
 * Holds a WeiXinPaySignResult with the inherited id and error. The only constructor stores all
 * three without checks, and setResult can later replace the result.
 */
package com.gd.mall.event;

import com.gd.mall.bean.WeiXinPaySignResult;

public class WeiXinPaySignEvent extends BaseEvent {
    private WeiXinPaySignResult result;

    public WeiXinPaySignEvent(int id, WeiXinPaySignResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public WeiXinPaySignResult getResult() {
        return result;
    }

    public void setResult(WeiXinPaySignResult result) {
        this.result = result;
    }

}
