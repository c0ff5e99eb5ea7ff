package com.gd.mall.pay.activity;

import static com.gd.mall.AppHost.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;

import org.robolectric.RuntimeEnvironment;

/** What a buyer does on the cart, checkout and payment screens, for the tests of jobs 12–16. */
public final class Buyer {

    private Buyer() {
    }

    /** The product page of the goods, loaded; screens asked for so far are dropped. */
    public static Activity product(int goodsId) {
        Activity page = start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", goodsId));
        next(page); // screens the log-in and earlier pages asked for
        return page;
    }

    /** In the spec picker the product page shows, picks spec {@code index}, sets the count and confirms. */
    public static void pickSpec(int index, int count) {
        View picker = popup().getContentView();
        ((ViewGroup) picker.findViewById(R.id.attr_value)).getChildAt(index).performClick();
        for (int i = 1; i < count; i++) {
            picker.findViewById(R.id.btnIncrease).performClick();
        }
        picker.findViewById(R.id.ok_tv).performClick();
        settle();
    }

    /** "Buy now" on the product page in spec {@code index}, then the order submitted on the fill-order page: the pay page. */
    public static Activity orderNow(int goodsId, int index) {
        Activity page = product(goodsId);
        tap(page, R.id.buy);
        pickSpec(index, 1);
        Activity fill = open(page);
        tap(fill, R.id.iv_create_order);
        return open(fill);
    }
}
