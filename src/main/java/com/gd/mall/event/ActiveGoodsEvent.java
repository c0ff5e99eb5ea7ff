/*
 * Carries a list of ActiveGoodsItem entries wrapped in BaseResultNew, together with the task id,
 * an error text and the activeType given to the constructor. The type string lets a subscriber
 * match a reply to the request it belongs to.
 */
package com.gd.mall.event;

import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.bean.BaseResultNew;

import java.util.List;

/**
 * 获取专场商品列表
 */
public class ActiveGoodsEvent extends BaseEvent{

    /**
     * Stays false unless the five-argument constructor is used.
     */
    public boolean isToday;

    public String activeType;

    private BaseResultNew<List<ActiveGoodsItem>> result;
    public ActiveGoodsEvent(int id, BaseResultNew<List<ActiveGoodsItem>> result, String error, String activeType) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.activeType = activeType;
    }

    public ActiveGoodsEvent(int id, BaseResultNew<List<ActiveGoodsItem>> result, String error, String activeType, boolean isToday) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.activeType = activeType;
        this.isToday = isToday;
    }

    public BaseResultNew<List<ActiveGoodsItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<List<ActiveGoodsItem>> result) {
        this.result = result;
    }
}
