/*
 * Delivers a GoodsInfoResult for a goods detail request; the three-argument constructor sets it
 * with the inherited id and error, and after the empty constructor getResult returns null until
 * setResult runs.
 */
package com.gd.mall.event;

import com.gd.mall.bean.GoodsInfoResult;

/**
 * 商品详情
 *
 */
public class GoodsInfoEvent extends BaseEvent {
    public GoodsInfoEvent() {
        super();
    }

    public GoodsInfoEvent(int id, GoodsInfoResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private GoodsInfoResult result;

    public GoodsInfoResult getResult() {
        return result;
    }

    public void setResult(GoodsInfoResult result) {
        this.result = result;
    }

}
