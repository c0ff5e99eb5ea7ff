/*
 * Extends BaseResult with a RecommendRegisterResultBody payload held in data.
 */
package com.gd.mall.bean;

public class RecommendRegisterResult extends BaseResult {
    private RecommendRegisterResultBody data;

    public RecommendRegisterResultBody getData() {
        return data;
    }

    public void setData(RecommendRegisterResultBody data) {
        this.data = data;
    }
}
