/*
 * Describes the self-operated home page as two lists: banners, each a BannerData, and
 * recommendation sections, each a ProductData that in turn holds ProductDataItem entries.
 * BannerData exposes public fields directly, ProductData uses getters and setters, and
 * ProductDataItem mixes both styles. toString prints both lists for logging.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 自营首页：storeSlideShowTag 为顶部轮播，storeTagsGoods 为各推荐版块
 */
public class NewSelfSupportResultBody {
    private List<BannerData> storeSlideShowTag;
    private List<ProductData> storeTagsGoods;

    public List<BannerData> getStoreSlideShowTag() {
        return storeSlideShowTag;
    }

    public void setStoreSlideShowTag(List<BannerData> storeSlideShowTag) {
        this.storeSlideShowTag = storeSlideShowTag;
    }

    public List<ProductData> getStoreTagsGoods() {
        return storeTagsGoods;
    }

    public void setStoreTagsGoods(List<ProductData> storeTagsGoods) {
        this.storeTagsGoods = storeTagsGoods;
    }

    @Override
    public String toString() {
        // The nested classes do not override toString, so nested entries print as a class name and
        // hash rather than their field values.
        return "NewSelfSupportResultBody{storeSlideShowTag=" + storeSlideShowTag + ", storeTagsGoods=" + storeTagsGoods + "}";
    }

    /**
     * 轮播图：goodsId 非空时打开商品，否则打开 catUrl
     */
    public static class BannerData {
        public String imgUrl;
        /**
         * goodsId is a String here but an int in ProductDataItem, so opening a product depends on
         * a non-empty check for banners and a non-zero check for section items.
         */
        public String goodsId;
        public String catUrl;
    }

    /**
     * 一个推荐版块：desc 为版块标题，list 为版块内的各项
     */
    public static class ProductData {
        private String desc;
        private List<ProductDataItem> list;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<ProductDataItem> getList() {
            return list;
        }

        public void setList(List<ProductDataItem> list) {
            this.list = list;
        }
    }

    /**
     * 版块中的一项：goodsId 非 0 时打开商品，否则打开 catUrl
     */
    public static class ProductDataItem {
        private String imgUrl;
        private int goodsId;
        private String tip;
        /**
         * catUrl and company are public fields with no accessors, unlike the private fields above
         * them.
         */
        public String catUrl;
        public String company;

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

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
