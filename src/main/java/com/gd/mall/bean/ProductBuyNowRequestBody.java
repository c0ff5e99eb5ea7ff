package com.gd.mall.bean;

/**
 * 立即购买：itemId 商品，skuId 规格，storeId 店铺
 */
public class ProductBuyNowRequestBody {
    private int itemId;
    private int skuId;
    private int storeId;

    public ProductBuyNowRequestBody(int itemId, int skuId, int storeId) {
        this.itemId = itemId;
        this.skuId = skuId;
        this.storeId = storeId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
