/*
 * Getter and setter holder for one advert slot; it holds data and acts on nothing. Which of
 * goodsId, storeId, catId and keyword matter depends on type, so callers branch on getType before
 * reading them.
 */
package com.gd.mall.bean;

/**
 * 首页广告位：type 1 打开商品 goodsId，type 2 按 keyword 搜索（storeId、catId 非空时在该店铺的分类中搜索）
 */
public class ADsListBean {
    private String imgUrl;
    /**
     * An unset type reads 0, which is neither of the two types in the class comment.
     */
    private int type;
    private String goodsId;
    private String storeId;
    private String catId;
    private String keyword;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
}
