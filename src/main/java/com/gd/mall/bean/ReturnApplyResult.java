/*
 * Extends BaseResult with a ReturnApplyResultBody payload held in data.
 */
package com.gd.mall.bean;

public class ReturnApplyResult extends BaseResult {
    private ReturnApplyResultBody data;

    public ReturnApplyResultBody getData() {
        return data;
    }

    public void setData(ReturnApplyResultBody data) {
        this.data = data;
    }
}
