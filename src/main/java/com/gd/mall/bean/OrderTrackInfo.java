/*
 * Holds shipment tracking data, where traces lists TracesItem entries that each pair a status
 * string with a time string.
 */
package com.gd.mall.bean;

import java.util.List;

/***
 * 订单物流轨迹信息
 */
public class OrderTrackInfo {

    public String expName;
    /***
     * 转运单号
     */
    public String expNo;
    public String expCode;
    public int status;
    public String statusName;

    public List<TracesItem> traces;

    public static class TracesItem {
        public String status;
        public String time;
    }
}
