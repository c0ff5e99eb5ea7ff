/*
 * Adds a LocalStoreResultBody payload, read and replaced through getData and setData, to what
 * BaseResult carries.
 */
package com.gd.mall.bean;

public class LocalStoreResult extends BaseResult {

    private LocalStoreResultBody data;

    public LocalStoreResultBody getData() {
        return data;
    }

    public void setData(LocalStoreResultBody data) {
        this.data = data;
    }
}
