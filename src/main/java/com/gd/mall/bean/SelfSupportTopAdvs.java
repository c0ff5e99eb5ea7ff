/*
 * Holds one self-run promoted slot: its image plus the target to open, which type selects.
 */
package com.gd.mall.bean;

/**
 * 自营推荐位：type 1 打开商品 goodsId，type 2 按 storeId、catId、keyword 打开商品列表，tip 为列表标题
 */
public class SelfSupportTopAdvs {
    private int type;
    private String imgUrl;
    /**
     * goodsId serves type 1, while storeId, catId, keyword and tip serve type 2. The fields of the
     * other type keep their defaults, 0 or null, unless they are set.
     */
    private int goodsId;
    private int storeId;
    private int catId;
    private String keyword;
    private String tip;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
