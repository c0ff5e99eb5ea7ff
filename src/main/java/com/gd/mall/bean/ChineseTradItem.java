package com.gd.mall.bean;

/**
 * 中华老字号页的一项：type 1 打开商品 goodsId，type 2 按 keyword 在店铺 storeId 的分类 catId 中搜索
 */
public class ChineseTradItem {
    public int type;
    public int goodsId;
    public String imgUrl;
    public String storeId;
    public String catId;
    public String keyword;

    public String getStoreId() {
        return storeId;
    }

    public String getCatId() {
        return catId;
    }

    public String getKeyword() {
        return keyword;
    }
}
