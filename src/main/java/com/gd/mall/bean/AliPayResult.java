/*
 * Server reply that adds a single string, data, to resCode and resDesc.
 */
package com.gd.mall.bean;

/**
 * 支付宝支付：data 为调起支付宝用的订单串
 */
public class AliPayResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
