package com.gd.mall.home.adapter;

import android.content.Context;

import com.gd.mall.bean.SearchGoods;

import java.util.List;

/**
 * Coupon goods of one category, shown as NonSelfSupportGoodsAdapter shows SearchGoods (a tap opens
 * the goods' detail page).
 */
public class CouponGoodsAdapter extends NonSelfSupportGoodsAdapter {

    public CouponGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list and redraws every row; null must not be passed.
     */
    public void setItems(List<SearchGoods> items) {
        setGoodsItems(items);
    }
}
