/*
 * Holds one recommended goods entry, with id, name, thumbnail and price all kept as strings; it
 * implements Serializable.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 商品详情中的相关推荐商品
 */
public class GoodsTagList implements Serializable {
    private String goodsId;
    private String name;
    private String thumbnail;
    /**
     * The price is text here, unlike the double price in favourite items, so parse it before any
     * arithmetic.
     */
    private String price;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
