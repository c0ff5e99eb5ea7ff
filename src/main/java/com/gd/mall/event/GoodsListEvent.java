/*
 * Carries a GoodsListResult for a goods list request, stored privately with a getter and setter,
 * while the constructor writes the given id and error into the fields it inherits.
 */
package com.gd.mall.event;

import com.gd.mall.bean.GoodsListResult;

/**
 * 商品列表
 *
 */
public class GoodsListEvent extends BaseEvent {
    public GoodsListEvent() {
        super();
    }

    public GoodsListEvent(int id, GoodsListResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private GoodsListResult result;

    public GoodsListResult getResult() {
        return result;
    }

    public void setResult(GoodsListResult result) {
        this.result = result;
    }

}
