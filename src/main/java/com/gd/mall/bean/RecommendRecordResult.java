/*
 * Extends BaseResult with a RecommendRecordResultBody payload held in data.
 */
package com.gd.mall.bean;

public class RecommendRecordResult extends BaseResult {
    private RecommendRecordResultBody data;

    public RecommendRecordResultBody getData() {
        return data;
    }

    public void setData(RecommendRecordResultBody data) {
        this.data = data;
    }
}
