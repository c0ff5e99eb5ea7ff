package com.gd.mall.bean;

/**
 * 支付记录
 */

public class PaymentRecord {
    public int id;          //主键
    public int tradersUser; //交易方id
    public int userId;      //用户id
    /**
     * tradersType is a string code, so compare it with "0" or "1", not with an int.
     */
    public String tradersType;  //交易方（0用户，1商家）
    public double money;        //金额
    public String createDate;   //支付时间
    public String userName;     //用户名
    public String tradersUserName;  //交易方名称
    public String queryStartDate;   //查询开始时间
    public String queryEndDate;     //查询结束时间
}
