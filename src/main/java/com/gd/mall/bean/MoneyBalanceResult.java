/*
 * Adds a MoneyBalanceReslutBody payload, read and replaced through getData and setData, to what
 * BaseResult carries.
 */
package com.gd.mall.bean;

public class MoneyBalanceResult extends BaseResult {

    private MoneyBalanceReslutBody data;

    public MoneyBalanceReslutBody getData() {
        return data;
    }

    public void setData(MoneyBalanceReslutBody data) {
        this.data = data;
    }
}
