/*
 * Plain holder for one favourites category: three string fields, each with a getter and setter,
 * and no other logic.
 */
package com.gd.mall.bean;

/**
 * 收藏商品的一个分类：catId 分类，name 名称，count 该分类下的收藏数
 */
public class CollectGoodsCatalog {
    private String catId;
    private String name;
    /**
     * Kept as a String, not a number, so callers must parse it before doing arithmetic.
     */
    private String count;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
