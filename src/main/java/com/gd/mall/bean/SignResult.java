/*
 * Result whose payload holds the four int values of SignResultBody.
 */
package com.gd.mall.bean;

public class SignResult extends BaseResult {
    private SignResultBody data;

    public SignResultBody getData() {
        return data;
    }

    public void setData(SignResultBody data) {
        this.data = data;
    }
}
