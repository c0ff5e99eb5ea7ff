/*
 * Result whose payload is a list of NavData entries, which stays null until set.
 */
package com.gd.mall.bean;

import java.util.List;

public class SelfSupportCategoryResult extends BaseResult{
    private List<NavData> data;

    public List<NavData> getData() {
        return data;
    }

    public void setData(List<NavData> data) {
        this.data = data;
    }

}
