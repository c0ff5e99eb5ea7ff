/*
 * Carries a CollectionGoodsListResult together with the inherited id and error, plus a from value
 * that records which page the request came from.
 */
package com.gd.mall.event;

import com.gd.mall.bean.CollectionGoodsListResult;

/**
 * 获取收藏商品列表事件
 */
public class CollectionGoodsListEvent extends BaseEvent {
    public static int ALL_COLLECT = 1;
    /**
     * Neither constructor touches this field, so it stays 0 unless setFrom is called after the
     * event is built.
     */
    private int from = 0;//表示从哪个页面跳转过来的

    public CollectionGoodsListEvent() {
        super();
    }

    public CollectionGoodsListEvent(int id, CollectionGoodsListResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private CollectionGoodsListResult result;

    public CollectionGoodsListResult getResult() {
        return result;
    }

    public void setResult(CollectionGoodsListResult result) {
        this.result = result;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

}
