/*
 * Holds one home-page ad slot: an image, a title, an int action type and the parameters the
 * actions use. The type decides which of the other fields matter.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 首页专区的一个广告位：type 1 打开商品 goodsId，type 2 按 keyword 搜索（可限 storeId、catId），有 link 时打开链接
 */
public class HomeADItem implements Serializable {
    private String imgUrl;
    private String title;
    /**
     * An int that defaults to 0, which matches neither type 1 nor type 2.
     */
    private int type;
    /**
     * The goods, store and category ids are strings. Parse goodsId before passing it where an int
     * id is needed, as in GoodsInfoRequestBody.
     */
    private String goodsId;
    private String storeId;
    private String catId;
    private String keyword;
    /**
     * Null when absent, so test it before relying on it.
     */
    private String link;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
