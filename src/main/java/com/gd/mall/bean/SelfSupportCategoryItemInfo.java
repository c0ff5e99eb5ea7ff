/*
 * Holds one entry under a self-run category or banner, with its name, images, prices and points;
 * type says which kind of entry it is.
 */
package com.gd.mall.bean;

/**
 * 自营分类/横幅下的一项：type 1 为商品，2 为其它；pv 为可获得的积分
 */
public class SelfSupportCategoryItemInfo {
    private int type;
    /**
     * There are two id fields, goodsId and goods_id, each with its own accessors. Neither is
     * copied to the other, so read whichever one the reply filled.
     */
    private int goodsId;
    private int goods_id;
    private String name;
    private String thumbnail;
    private String imgUrl;
    private String brand_logo;
    /**
     * price and mktprice are strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String mktprice;
    /**
     * pv is a double, unlike the string prices.
     */
    private double pv;
    /**
     * source_flag is public and has no accessors.
     */
    public int source_flag; //来源：2、3 等

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMktprice() {
        return mktprice;
    }

    public void setMktprice(String mktprice) {
        this.mktprice = mktprice;
    }

    public double getPv() {
        return pv;
    }

    public void setPv(double pv) {
        this.pv = pv;
    }
}
