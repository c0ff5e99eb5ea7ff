/*
 * Carries a HomeFlashSaleResult under the name data, read through getData; the one-argument
 * constructor sets only data and leaves the inherited id and error as BaseEvent sets them.
 */
package com.gd.mall.event;

import com.gd.mall.bean.HomeFlashSaleResult;

public class HomeFlashSaleGoodsEvent extends BaseEvent {
    private HomeFlashSaleResult data;
    public HomeFlashSaleGoodsEvent(HomeFlashSaleResult data) {
        this.data=data;
    }

    public HomeFlashSaleGoodsEvent(int id, HomeFlashSaleResult data, String error) {
        this.id = id;
        this.data = data;
        this.error = error;
    }

    public HomeFlashSaleResult getData() {
        return data;
    }

    public void setData(HomeFlashSaleResult data) {
        this.data = data;
    }
}
