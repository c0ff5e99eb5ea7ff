/*
 * Result whose data holds one CollectResultData, which is null until set.
 */
package com.gd.mall.bean;

/**
 * 收藏商品
 */
public class CollectResult extends BaseResult {

    private CollectResultData data;

    public CollectResultData getData() {
        return data;
    }

    public void setData(CollectResultData data) {
        this.data = data;
    }
}
