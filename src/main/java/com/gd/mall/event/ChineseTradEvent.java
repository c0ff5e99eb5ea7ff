/*
 * Wraps the combined first-load reply for the 中华老字号 screen, which
 * ChineseTraditionalActivity.onEvent reads through getResult. A null result there is shown as a
 * network error.
 */
package com.gd.mall.event;

import com.gd.mall.bean.ChineseTradResult;

public class ChineseTradEvent extends BaseEvent {
    public ChineseTradResult result;

    public ChineseTradEvent() {
        super();
    }

    public ChineseTradEvent(int id, ChineseTradResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public void setResult(ChineseTradResult result) {
        this.result = result;
    }

    public ChineseTradResult getResult() {
        return this.result;
    }
}
