/*
 * Adds a NewSelfSupportResultBody payload, read and replaced through getData and setData, to what
 * BaseResult carries.
 */
package com.gd.mall.bean;

public class NewSelfSupportResult extends BaseResult {

    private NewSelfSupportResultBody data;


    public NewSelfSupportResultBody getData() {
        return data;
    }

    public void setData(NewSelfSupportResultBody data) {
        this.data = data;
    }

}
