/*
 * Wraps the inherited result fields with a payload that holds a page of goods and its hasMore
 * flag.
 */
package com.gd.mall.bean;

public class SelfSupportBannerListResult extends BaseResult{

    private SelfSupportBannerListInfo data;

    public SelfSupportBannerListInfo getData() {
        return data;
    }

    public void setData(SelfSupportBannerListInfo data) {
        this.data = data;
    }
}
