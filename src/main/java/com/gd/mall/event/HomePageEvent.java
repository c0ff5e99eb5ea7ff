/*
 * EventBus message for the home page request; HomeFragment reads its result and error.
 */
package com.gd.mall.event;

import com.gd.mall.bean.HomePageResult;

/**
 * 首页数据；id 为请求号，error 为网络错误。
 */
public class HomePageEvent extends BaseEvent {
    private HomePageResult result;

    public HomePageEvent() {
    }

    /**
     * result is null on failure, and HomeFragment then shows error or a default message.
     */
    public HomePageEvent(int id, HomePageResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public HomePageResult getResult() {
        return result;
    }

    public void setResult(HomePageResult result) {
        this.result = result;
    }
}
