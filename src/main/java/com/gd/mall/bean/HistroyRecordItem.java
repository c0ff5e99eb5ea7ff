/*
 * Holds one history record: a time string, type and money as doubles, and a transName string.
 */
package com.gd.mall.bean;

public class HistroyRecordItem {
    public String time; //时间
    public double type;
    public double money; //金额
    public String transName;

}
