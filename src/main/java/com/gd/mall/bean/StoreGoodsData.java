/*
 * Plain holder for one goods entry in a store's goods list: its id, name, thumbnail and price,
 * each read and written through a getter and setter with no checks.
 */
package com.gd.mall.bean;

/**
 * 店铺商品列表中的一件商品
 */
public class StoreGoodsData {
    private int goods_id;
    private String name;
    private String thumbnail;
    /**
     * Kept as a double, so a price such as 0.1 is held only approximately.
     */
    private double price;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
