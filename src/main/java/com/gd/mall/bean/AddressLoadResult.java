/*
 * Result carrying a single AddressInfo in data, which is null until set.
 */
package com.gd.mall.bean;

public class AddressLoadResult extends BaseResult {
    private AddressInfo data;

    public AddressInfo getData() {
        return data;
    }

    public void setData(AddressInfo data) {
        this.data = data;
    }
}
