package com.gd.mall.bean;

/**
 * Reply whose data is kept as its JSON text; callers parse it into the bean they need.
 */
public class DefaultResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
