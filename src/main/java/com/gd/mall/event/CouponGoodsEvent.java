/*
 * Pairs a goods SearchResult with the catId it belongs to, so a receiver can match the result to
 * its category; id and error go to inherited fields.
 */
package com.gd.mall.event;

import com.gd.mall.bean.SearchResult;

public class CouponGoodsEvent extends BaseEvent {
    public SearchResult result;
    public String catId;

    public CouponGoodsEvent() {
        super();
    }

    public CouponGoodsEvent(int id, SearchResult result, String error, String catId) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
        this.catId = catId;
    }
}
