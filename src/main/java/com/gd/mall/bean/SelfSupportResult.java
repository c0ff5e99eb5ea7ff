/*
 * Result whose payload holds the category blocks, advert lists and index pages of
 * SelfSupportResultBody.
 */
package com.gd.mall.bean;

public class SelfSupportResult extends BaseResult {
    private SelfSupportResultBody data;

    public SelfSupportResultBody getData() {
        return data;
    }

    public void setData(SelfSupportResultBody data) {
        this.data = data;
    }
}
