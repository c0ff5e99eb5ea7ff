package com.gd.mall.bean;

/**
 *  统计结果
 */

public class PaymentStatistics {
    /**
     * Both fields read 0.0 when the response leaves them out.
     */
    public double income;    //收入统计（仅商家使用）
    public double expenditure;  //支出统计
}
