/*
 * Extends BaseResult with a list of RongYunData entries held in data.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * Description:单个用户或者群组信息的返回结果
 */
public class RYInfoListResult extends BaseResult {

    private ArrayList<RongYunData> data;

    /**
     * Returns the stored list itself, which is null until set.
     */
    public ArrayList<RongYunData> getData() {
        return data;
    }

    public void setData(ArrayList<RongYunData> data) {
        this.data = data;
    }
}
