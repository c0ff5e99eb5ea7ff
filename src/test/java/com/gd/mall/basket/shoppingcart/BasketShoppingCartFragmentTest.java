/*
 * Exercises the basket cart tab of store 7001 against the stub server's cart lines. It follows the
 * total as lines are raised, unticked and removed, and checks that count changes keep to the
 * goods' stock and minimum. It also checks that the pay button hands only ticked lines to the
 * order screen, and that an empty cart or empty selection orders nothing. total reads the money
 * label that every step is checked against.
 */
package com.gd.mall.basket.shoppingcart;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.basket.BasketBuyer.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.gd.mall.R;
import com.gd.mall.basket.bean.BasketShoppingCartItem;
import com.gd.mall.basket.home.activity.BasketMainActivity;
import com.gd.mall.basket.order.activity.BasketSubmitOrderActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import stubserver.StubServer;

/** Job 65: the basket's cart tab — counts, ticks, removing a line, going to the order. */
@RunWith(RobolectricTestRunner.class)
public class BasketShoppingCartFragmentTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    private static String total(BasketMainActivity main) {
        return ((android.widget.TextView) main.findViewById(R.id.tv_money_val)).getText().toString();
    }

    @Test
    public void cartCountsTicksRemovesAndGoesToTheOrder() {
        ActivityController<BasketMainActivity> basket = enter(7001);
        BasketMainActivity main = basket.get();
        cartLine(8101, 2);
        cartLine(8102, 1);
        // 8103 is left out of both the list and the total.
        cartLine(8103, 1); // another store's goods: not in this point's cart
        // the goods page's 菜篮子 button brings the running basket (a single task) to its cart tab
        tap(main.getWindow().getDecorView(), "有机菠菜 500g");
        Activity page = open(main);
        tap(page.findViewById(R.id.layout_shoppingcart));
        // The intent the goods page fired is given to the same controller by newIntent, so main is
        // reused and shows its cart tab.
        basket.newIntent(next(page));
        settle();
        View root = main.getWindow().getDecorView();
        assertTrue(texts(main).toString(), texts(main).containsAll(java.util.Arrays.asList("有机菠菜 500g", "西红柿 1kg")));
        assertFalse(texts(main).contains("黄瓜 500g"));
        // Goods 8101 cost 6.80 and 8102 cost 9.90: 2 * 6.80 + 9.90 = 23.50.
        assertEquals("23.50", total(main));

        tap(row(root, "有机菠菜 500g").findViewById(R.id.tv_plus));
        assertEquals(3, serverLine(8101).goodsNum);
        // The plus tap raises the server line to 3, so the total is 3 * 6.80 + 9.90 = 30.30.
        assertEquals("30.30", total(main));

        tap(row(root, "西红柿 1kg").findViewById(R.id.ck_goods));
        // Unticking 8102 drops it from the total: 30.30 - 9.90 = 20.40, and the select-all box
        // clears.
        assertEquals("20.40", total(main));
        assertFalse(((CheckBox) main.findViewById(R.id.ck_all)).isChecked());

        // Minus on a line of one asks to delete it instead of lowering the count.
        tap(row(root, "西红柿 1kg").findViewById(R.id.tv_minus));
        assertTrue(texts(dialog()).contains("确认删除该商品吗？"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(serverLine(8102));
        assertFalse(texts(main).contains("西红柿 1kg"));

        tap(main.findViewById(R.id.btn_pay));
        Intent submit = next(main);
        assertEquals(BasketSubmitOrderActivity.class.getName(), submit.getComponent().getClassName());
        // Only the remaining ticked line is passed, with the server's cart id and the raised count
        // of 3.
        ArrayList<BasketShoppingCartItem> lines = submit.getParcelableArrayListExtra("data");
        assertEquals(1, lines.size());
        assertEquals(serverLine(8101).cartId, lines.get(0).cartId);
        assertEquals(3, lines.get(0).goodsNum);
    }

    @Test
    public void countsStopAtTheStockAndAnEmptyCartHasNothingToOrder() {
        BasketMainActivity main = enter(7001).get();
        // The line is set to the full stock, which the check below shows to be 40, so plus is
        // refused.
        cartLine(8301, 40).goodsNum = StubServer.state().basketGoods(8301).stock;
        tap(main.getWindow().getDecorView(), "购物车");
        tap(row(main.getWindow().getDecorView(), "土鸡蛋 30枚").findViewById(R.id.tv_plus));
        assertEquals("购买数量已经超过库存数量", toast());
        assertEquals(40, serverLine(8301).goodsNum);
        StubServer.state().basketGoods(8301).buyCount = 40; // nor below the goods' minimum
        tap(row(main.getWindow().getDecorView(), "土鸡蛋 30枚").findViewById(R.id.tv_minus));
        assertEquals("40件起购", toast());
        assertEquals(40, serverLine(8301).goodsNum);

        tap(main.findViewById(R.id.ck_all)); // untick all: nothing chosen to order
        // The result is dropped, so the null check below concerns the pay tap alone.
        next(main);
        tap(main.findViewById(R.id.btn_pay));
        assertEquals("请先选择要购买的商品", toast());
        assertNull(next(main));

        StubServer.state().basketCart.clear();
        // The cleared server cart only shows after the tab is reloaded, which leaves the error
        // view visible.
        tap(main.getWindow().getDecorView(), "首页"); // to the home tab and back: the cart reloads
        tap(main.getWindow().getDecorView(), "购物车");
        assertTrue(main.findViewById(R.id.error_view).isShown());
        tap(main.findViewById(R.id.ck_all));
        assertEquals("您的购物车没有商品", toast());
        tap(main.findViewById(R.id.btn_pay));
        assertEquals("请先选择要购买的商品", toast());
    }
}
