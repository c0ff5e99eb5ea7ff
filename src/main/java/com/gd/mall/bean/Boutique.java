/*
 * Display bean for one recommended goods card. goodsId is an int while price is a string, so the
 * price is shown as given rather than calculated.
 */
package com.gd.mall.bean;

/**
 * 首页“猜你喜欢”中的一件商品
 */
public class Boutique {
    private int goodsId;
    private String title;
    private String imgUrl;
    private String price;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
