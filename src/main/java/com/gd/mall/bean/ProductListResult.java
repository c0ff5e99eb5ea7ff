/*
 * Extends BaseResult with one page of channel goods and a client-set tab label, which stays null
 * until setTabName is called.
 */
package com.gd.mall.bean;

/**
 * 自营频道一页商品；tabName 由客户端记下请求所属的分类，用来丢弃过期的回复
 */
public class ProductListResult extends BaseResult {
    private ProductListResultBody data;
    private String tabName;

    public ProductListResultBody getData() {
        return data;
    }

    public void setData(ProductListResultBody data) {
        this.data = data;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
