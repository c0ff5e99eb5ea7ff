/*
 * Holds one favourited goods entry: the favourite record id, the goods id, the display name,
 * thumbnail, price and two status flags.
 */
package com.gd.mall.bean;

/**
 * 一条商品收藏；marketEnable 为 0 或 disabled 为 1 时商品已下架
 */
public class CollectionGoodsListResultBodyItem {
    /**
     * Record id, distinct from goodsId; this is the value a favourite delete request takes as its
     * id.
     */
    private int favoriteId;
    private int goodsId;
    private String name;
    private String thumbnail;
    private double price;
    /**
     * Both flags are ints that default to 0 when absent, so under the delisting rule an entry
     * missing marketEnable reads as off the market.
     */
    private int marketEnable;
    private int disabled;

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getMarketEnable() {
        return marketEnable;
    }

    public void setMarketEnable(int marketEnable) {
        this.marketEnable = marketEnable;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }
}
