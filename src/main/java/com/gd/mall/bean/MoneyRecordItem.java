/*
 * Plain bean for one reward entry, held in MoneyRecordResultBody's list, with a matching getter
 * and setter for every field.
 */
package com.gd.mall.bean;

/**
 * 一条奖励记录：type 为类型文字，create_time 为时间文字，money 为金额
 */
public class MoneyRecordItem {
    private String type;
    private String create_time;
    /**
     * Stored as a double, so it reads 0.0 when the value is absent.
     */
    private double money;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
