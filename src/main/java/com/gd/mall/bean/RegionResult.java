/*
 * Extends BaseResult with a list of RegionInfo entries held in data, null until set.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class RegionResult extends BaseResult {

    private ArrayList<RegionInfo> data;

    public ArrayList<RegionInfo> getData() {
        return data;
    }

    public void setData(ArrayList<RegionInfo> data) {
        this.data = data;
    }
}
