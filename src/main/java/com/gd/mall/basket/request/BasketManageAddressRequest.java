/*
 * Holds only the list type, which the constructor sets.
 */
package com.gd.mall.basket.request;

/**
 * 篮子地址列表：type 0 收货地址、1 自提联系人
 */
public class BasketManageAddressRequest {
    public int type;

    public BasketManageAddressRequest(int type) {
        this.type = type;
    }
}
