/*
 * Result whose payload holds signDays text and a signed int, null until setData runs.
 */
package com.gd.mall.bean;

public class SignRecordResult extends BaseResult {
    private SignRecordResultBody data;

    public SignRecordResultBody getData() {
        return data;
    }

    public void setData(SignRecordResultBody data) {
        this.data = data;
    }
}
