/*
 * Wraps one page of favourite stores. It carries no total and no has-more flag, so the caller has
 * only the page size to judge whether more exist.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 收藏店铺的一页
 */
public class CollectionStoreListResultBody {
    private List<CollectionStoreListResultBodyItem> result;

    public List<CollectionStoreListResultBodyItem> getResult() {
        return result;
    }

    public void setResult(List<CollectionStoreListResultBodyItem> result) {
        this.result = result;
    }
}
