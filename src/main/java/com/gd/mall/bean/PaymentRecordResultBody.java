/*
 * Groups one page of payment records with paging totals and aggregate sums.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 支付记录列表
 */

public class PaymentRecordResultBody {
    public List<PaymentRecord> list;    //数据列表
    public double pages;                //总页数
    public int total;                   //总条数
    public PaymentStatistics aggs;      //统计结果
}
