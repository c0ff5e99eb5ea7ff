/*
 * Holds one flash-sale goods entry with its id, name, thumbnail, sale price and market price, all
 * kept as strings.
 */
package com.gd.mall.bean;

/**
 * 闪购商品
 */
public class HomeFlashSaleGood {
    private String goodsId;
    private String name;
    private String thumbnail;
    private String price;
    /**
     * The market price shown beside the sale price. Both are text, so compare them only after
     * parsing, because as strings "99" sorts after "129".
     */
    private String mktprice;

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

    public String getMktprice() {
        return mktprice;
    }

    public void setMktprice(String mktprice) {
        this.mktprice = mktprice;
    }
}
