/*
 * Adds a HomePageGoods payload to BaseResult; data is protected, so subclasses can reach it
 * directly.
 */
package com.gd.mall.bean;

public class HomePageResult extends BaseResult {
    protected HomePageGoods data;

    public HomePageGoods getData() {
        return data;
    }

    public void setData(HomePageGoods data) {
        this.data = data;
    }

}
