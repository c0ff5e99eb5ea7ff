/*
 * Result whose private data holds one ChinesetraditionPageResultBody, null until set.
 */
package com.gd.mall.bean;

public class ChinesetraditionPageResult extends BaseResult {
    private ChinesetraditionPageResultBody data;

    public ChinesetraditionPageResultBody getData() {
        return data;
    }

    public void setData(ChinesetraditionPageResultBody data) {
        this.data = data;
    }
}
