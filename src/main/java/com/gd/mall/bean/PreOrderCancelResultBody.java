/*
 * Holds a pre-cancel reply: order id, shipping fee and its delta.
 */
package com.gd.mall.bean;

/**
 * Description:预取消订单返回的数据
 */
public class PreOrderCancelResultBody {
    /**
     * orderId : 591396000077630
     * shipDelta : -2.0
     * shipFee : 12.0
     */

    public int orderId;
    public double shipDelta;
    public double shipFee;
}
