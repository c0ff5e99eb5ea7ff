/*
 * Holder of a single integer favoriteId, 0 until set.
 */
package com.gd.mall.bean;

public class CollectResultData {

    private int favoriteId;

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }
}
