/*
 * One logistics tracking entry, with both fields kept as strings exactly as received and a getter
 * and setter for each.
 */
package com.gd.mall.bean;

/**
 * 物流轨迹中的一条：time 时间，context 内容
 */
public class OrderPostInfo {
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
