/*
 * Adds a MoneyRecordResultBody payload, read and replaced through getData and setData, to what
 * BaseResult carries.
 */
package com.gd.mall.bean;

public class MoneyRecordResult extends BaseResult {

    private MoneyRecordResultBody data;

    public MoneyRecordResultBody getData() {
        return data;
    }

    public void setData(MoneyRecordResultBody data) {
        this.data = data;
    }
}
