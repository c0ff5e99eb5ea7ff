/*
 * Result whose data holds one CollectGoodsData, null until set.
 */
package com.gd.mall.bean;

public class CollectGoodsCatalogResp extends BaseResult {

    private CollectGoodsData data;

    public CollectGoodsData getData() {
        return data;
    }

    public void setData(CollectGoodsData data) {
        this.data = data;
    }
}
