/*
 * Holds the id, name, logo address and rating of one favourited store.
 */
package com.gd.mall.bean;

/**
 * 一个收藏的店铺；praiseRate 为好评率（0~1）
 */
public class CollectionStoreListResultBodyItem {
    /**
     * An int id, the same type the store add and delete bodies take.
     */
    private int storeId;
    private String storeName;
    private String storeLogo;
    /**
     * A fraction, so a value of 0.95 shows as 95% once multiplied by 100.
     */
    private double praiseRate;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public double getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(double praiseRate) {
        this.praiseRate = praiseRate;
    }
}
