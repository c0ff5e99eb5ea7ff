/*
 * Carries one page for the second product grid, read by ChineseTraditionalActivity.onPageEvent. A
 * null result there is reported as a network failure, and the body's hasMore flag decides whether
 * paging continues.
 */
package com.gd.mall.event;

import com.gd.mall.bean.ChinesetraditionPageResult;

public class ChineseTraditionPageResultEvent extends BaseEvent {
    private ChinesetraditionPageResult result;

    public ChineseTraditionPageResultEvent(int taskId, ChinesetraditionPageResult result, String error) {
        super();
        this.id = taskId;
        this.result = result;
        this.error = error;
    }

    public ChinesetraditionPageResult getResult() {
        return result;
    }

    public void setResult(ChinesetraditionPageResult result) {
        this.result = result;
    }
}
