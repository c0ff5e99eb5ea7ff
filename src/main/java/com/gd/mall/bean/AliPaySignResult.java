/*
 * Server reply that adds a single string, data, to resCode and resDesc.
 */
package com.gd.mall.bean;

/**
 * 支付宝签名：data 为签好的订单串
 */
public class AliPaySignResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
