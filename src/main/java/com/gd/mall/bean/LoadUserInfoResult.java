/*
 * Adds a LoadUserInfoResultBody payload, read and replaced through getData and setData, to what
 * BaseResult carries.
 */
package com.gd.mall.bean;

public class LoadUserInfoResult extends BaseResult {

    private LoadUserInfoResultBody data;

    public LoadUserInfoResultBody getData() {
        return data;
    }

    public void setData(LoadUserInfoResultBody data) {
        this.data = data;
    }
}
