/*
 * Holds one page of self-operated channel goods and a flag for whether another page exists. Goods
 * is a flat bean with a getter and setter for each field and no logic.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 自营频道的商品分页：goodsList 为本页商品，hasMore 表示还有下一页
 */
public class ProductListResultBody {
    /**
     * Stays null, not empty, when no list is set.
     */
    private List<Goods> goodsList;
    /**
     * A primitive boolean, so a missing flag reads as false, meaning no further page.
     */
    private boolean hasMore;

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * One product tile: id, name, thumbnail, brand logo and name, price, market price and buy
     * count.
     */
    public static class Goods {
        private int goods_id;
        private String name;
        private String thumbnail;
        private String brand_logo;
        private String brand_name;
        /**
         * price and mktprice are Strings, so any arithmetic or comparison needs parsing first, for
         * example "12.50" to 12.5.
         */
        private String price;
        private String mktprice;
        /**
         * An int that reads 0 when the value is absent.
         */
        private int buy_num;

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

        public String getBrand_logo() {
            return brand_logo;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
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

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }
    }
}
