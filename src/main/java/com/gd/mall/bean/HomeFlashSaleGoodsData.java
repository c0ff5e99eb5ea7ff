/*
 * Holds the flash-sale payload: an expiry time kept as an unparsed string and a list of
 * HomeFlashSaleGood items, both null until set.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 获取首页闪购商品返回的数据
 */
public class HomeFlashSaleGoodsData {
    /**
     * 过期时间
     */
    private String expiretime;
    /**
     * 闪购商品列表
     */
    private List<HomeFlashSaleGood> list;

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public List<HomeFlashSaleGood> getList() {
        return list;
    }

    public void setList(List<HomeFlashSaleGood> list) {
        this.list = list;
    }
}
