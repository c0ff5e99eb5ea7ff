/*
 * Result that adds a list of AddressInfo entries to BaseResult. data stays null until it is set.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class AddressListResult extends BaseResult {
    private ArrayList<AddressInfo> data;

    public ArrayList<AddressInfo> getData() {
        return data;
    }

    public void setData(ArrayList<AddressInfo> data) {
        this.data = data;
    }
}
