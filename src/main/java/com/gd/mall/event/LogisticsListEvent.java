/*
 * Wraps a BaseResultNew whose body is a list of LogisticsInfo, next to the id and error fields
 * inherited from BaseEvent. The constructor fills all three, and setResult replaces only the
 * response.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

import java.util.List;

public class LogisticsListEvent extends BaseEvent {

    private BaseResultNew<List<LogisticsInfo>> result;

    public LogisticsListEvent(int id, BaseResultNew<List<LogisticsInfo>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<List<LogisticsInfo>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<List<LogisticsInfo>> result) {
        this.result = result;
    }
}
