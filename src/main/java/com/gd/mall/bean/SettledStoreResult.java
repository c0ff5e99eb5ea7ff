/*
 * Result that carries a SettledStoreResultBody payload, which stays null until set.
 */
package com.gd.mall.bean;

public class SettledStoreResult extends BaseResult{

    private SettledStoreResultBody data;

    public SettledStoreResultBody getData() {
        return data;
    }

    public void setData(SettledStoreResultBody data) {
        this.data = data;
    }
}
