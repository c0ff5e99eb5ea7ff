/*
 * Carries the outcome of a store goods list request: the inherited id and error, the
 * StoreGoodsResult, and an int goodsType naming which list the response belongs to. The constants
 * below are the values callers pass to pick a list.
 */
package com.gd.mall.store.event;

import com.gd.mall.bean.StoreGoodsResult;
import com.gd.mall.event.BaseEvent;

public class StoreGoodsListEvent extends BaseEvent {
    /**
     * GOODS_ReXiao, GOODS_NEW and GOODS_MAIN_ReXiao are passed by the store fragments to
     * ApiUtils.requestStoreGoodsList.
     */
    public static final int GOODS_ReXiao = 9;
    public static final int GOODS_TuiJian = 8;
    public static final int GOODS_NEW = 10;
    public static final int GOODS_MAIN_ReXiao = 11;
    public static final int GOODS_SEARCH = 12; //搜索

    /**
     * The *_LIST values are passed by StoreMainPageFragment to
     * StoreGoodsListActivity.startActivity to pick the list that screen opens.
     */
    public static final int GOODS_ALL_LIST = 22;
    public static final int GOODS_NEW_LIST = 21;
    public static final int GOODS_REXIAO_LIST = 23;

    private int goodsType;
    private StoreGoodsResult result;

    public StoreGoodsListEvent(int id, StoreGoodsResult result, String error, int goodsType) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.goodsType = goodsType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public StoreGoodsResult getResult() {
        return result;
    }

    public void setResult(StoreGoodsResult result) {
        this.result = result;
    }
}
