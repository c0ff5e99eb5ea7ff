/*
 * Holds the new order id and an int self-operated flag. A missing flag reads 0, which is not the
 * self-operated value 1.
 */
package com.gd.mall.bean;

/**
 * 提交订单的结果：orderid 订单，isSelf 为 1 表示自营
 */
public class CreateOrderResultBody {
    private int orderid;
    private int isSelf;

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }
}
