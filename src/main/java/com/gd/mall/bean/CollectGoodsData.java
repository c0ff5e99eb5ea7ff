/*
 * Holder of a list of CollectGoodsCatalog entries, null until set.
 */
package com.gd.mall.bean;

import java.util.List;

public class CollectGoodsData {

    private List<CollectGoodsCatalog> catalog;

    public List<CollectGoodsCatalog> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<CollectGoodsCatalog> catalog) {
        this.catalog = catalog;
    }
}
