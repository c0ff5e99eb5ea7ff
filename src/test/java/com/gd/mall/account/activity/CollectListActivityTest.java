/*
 * Tests favorites end to end with the stub server. One test collects goods 101 and store 1 from
 * their own screens, checks both in CollectListActivity, removes the goods through edit mode and a
 * confirm dialog, then opens the store from the stores page and uncollects it there. The other
 * test uncollects seeded goods 103 from its detail screen. The buyer field reads the server's
 * account for the logged-in phone, and @After resets its lists to the seed values both tests start
 * from.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.store.activity.StoreMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 31: collect a goods item and a store from their screens, list them in CollectListActivity, remove them. */
@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();
    /**
     * The tests read this account's favorite lists after each action to see what the server
     * recorded.
     */
    private final State.Account buyer = StubServer.state().accountByLogin("13800138000");

    @Before
    public void loggedIn() {
        freshEventBus();
        login("13800138000", "test1234");
    }

    @After
    public void restoreCollections() {
        // Puts back the seed favorites (goods 103, store 2); the first test's expected lists [101,
        // 103] and [1, 2] assume this starting point.
        buyer.favoriteGoods.clear();
        buyer.favoriteGoods.add(103);
        buyer.favoriteStores.clear();
        buyer.favoriteStores.add(2);
    }

    @Test
    public void goodsAndStoresAreCollectedListedAndRemoved() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductDetailActivity.startActivity(main, 101, false);
        Activity goods = open(main);
        tap(goods, R.id.rl_collect);
        assertEquals("收藏成功", toast());
        assertTrue(goods.findViewById(R.id.collect).isSelected());
        StoreMainActivity.startActivity(main, 1);
        tap(open(main), R.id.store_collect);
        assertEquals("收藏成功！", toast());
        // Newly collected ids appear ahead of the seeded ones: goods 101 before 103, store 1
        // before 2.
        assertEquals(List.of(List.of(101, 103), List.of(1, 2)), List.of(buyer.favoriteGoods, buyer.favoriteStores));

        tap(main, R.id.account);
        item(main.findViewById(R.id.gv_operate), 2); // 我的收藏
        Activity collected = open(main);
        List<String> shown = texts(collected);
        // The "(2)" counts are the goods total and one category; the two store names come from the
        // stores page, with their rating texts.
        assertTrue(shown.toString(), shown.containsAll(List.of("全部商品(2)", "东北五常大米 5kg", "¥59.9", "云南普洱茶 357g",
                "食品生鲜(2)", "商城自营旗舰店", "江南好物馆", "好评率：98.0%", "好评率：96.0%")));

        tap(collected, R.id.tv_edit); // 管理
        tap(row(collected.getWindow().getDecorView(), "东北五常大米 5kg").findViewById(R.id.tv_delete));
        run(1100); // the user reads the question
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("取消收藏成功", toast());
        assertEquals(List.of(103), buyer.favoriteGoods);
        assertFalse(texts(collected).contains("东北五常大米 5kg"));

        ((ViewPager) collected.findViewById(R.id.viewpager)).setCurrentItem(1); // 店铺
        settle();
        View store = row(collected.getWindow().getDecorView(), "商城自营旗舰店");
        // The row's parent is the ListView itself, so the click goes through performItemClick with
        // the row's child index, which reaches the list's item listener.
        ListView stores = (ListView) store.getParent();
        stores.performItemClick(store, stores.indexOfChild(store), 0); // no settle: after one the store's answer beats its pages
        Activity storeScreen = open(collected);
        // The store screen opens with store 1 already marked as collected, matching the server.
        assertTrue(storeScreen.findViewById(R.id.store_collect).isSelected());
        tap(storeScreen, R.id.store_collect);
        assertEquals("取消收藏成功", toast());
        assertEquals(List.of(2), buyer.favoriteStores);
    }

    @Test
    public void aCollectedGoodsItemIsUncollectedOnItsOwnScreen() {
        // Built straight from an intent with goods_id 103, a seeded favorite, so the collect icon
        // starts selected; @Before has already logged in.
        Activity goods = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("goods_id", 103)).setup().get();
        settle();
        assertTrue(goods.findViewById(R.id.collect).isSelected());
        tap(goods, R.id.rl_collect);
        assertEquals("取消收藏成功", toast());
        assertFalse(goods.findViewById(R.id.collect).isSelected());
        // Removing 103, the only seeded goods favorite, leaves the list empty.
        assertEquals(List.of(), buyer.favoriteGoods);
    }
}
