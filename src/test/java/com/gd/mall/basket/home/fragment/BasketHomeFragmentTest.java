/*
 * Browses the basket as the buyer, with store 7001 as current pickup point. It covers the home's
 * goods paging, adding from a list, the category tab, goods search, the goods list screen, and
 * another store's home and categories. Setup resets the app's statics and event bus, replaces the
 * buyer's points and cart on the stub server, logs in and creates the category manager. names()
 * picks goods names out of list texts by keeping the texts that contain a space and no price sign.
 */
package com.gd.mall.basket.home.fragment;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.basket.BasketCategoryManager;
import com.gd.mall.basket.category.BasketCategoryActivity;
import com.gd.mall.basket.category.BasketSearchActivity;
import com.gd.mall.basket.home.activity.BasketGoodsListActivity;
import com.gd.mall.basket.home.activity.BasketMainActivity;
import com.gd.mall.basket.home.activity.BasketMainActivityTest;
import com.gd.mall.basket.home.activity.BasketStoreHomeActivity;
import com.gd.mall.basket.home.activity.BasketStoreSearchActivity;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.State;
import stubserver.StubServer;

/** Job 63: browsing the basket: home (weather, categories, goods), the category tab, goods search, a store's home. */
@RunWith(RobolectricTestRunner.class)
public class BasketHomeFragmentTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    /** The buyer, logged in, with 菜篮子建国路店 as the pickup point and an empty basket cart. */
    @Before
    public void buyerAtJianguoRoad() throws Exception {
        freshEventBus();
        // Reuses BasketMainActivityTest's reset, so singletons from other tests carry no store or
        // categories into this one.
        BasketMainActivityTest.freshProcess();
        State s = StubServer.state();
        s.selfRefPoints.removeIf(p -> p.memberId == 1001);
        s.basketCart.removeIf(l -> l.memberId == 1001);
        State.SelfRefPoint p = new State.SelfRefPoint();
        p.id = 77001;
        p.memberId = 1001;
        p.storeId = 7001;
        p.isSelfReferencePoint = 1;
        s.selfRefPoints.add(p);
        login("13800138000", "test1234");
        BasketCategoryManager.getInstance(RuntimeEnvironment.getApplication()); // as the application does, on this bus
    }

    private static RecyclerView list(View root, int pullId) {
        return ((YCPullToRefreshRecyclerView) root.findViewById(pullId)).getRefreshableView();
    }

    private static List<String> names(RecyclerView list) {
        // Gives pending loads 100 ms before reading. The filter relies on goods names holding a
        // space, as "有机菠菜 500g" does, and on prices holding ¥.
        run(100);
        return texts(list).stream().filter(t -> t.contains(" ") && !t.contains("¥")).collect(Collectors.toList());
    }

    @Test
    public void browseTheBasketAndAddFromAList() {
        BasketMainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), BasketMainActivity.class));
        View root = main.getWindow().getDecorView();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("北京市北京市朝阳区建国路93号万达广场B1", "8-19℃",
                "新鲜蔬菜", "时令水果", "肉禽蛋品", "有机菠菜 500g", "¥6.80", "¥8.80", "加入菜篮子")));

        // the store's 13 goods come ten to a page
        YCPullToRefreshRecyclerView pull = root.findViewById(R.id.home_goods_pull_to_refresh_view);
        // Thirteen goods at ten a page: the first page shows 10, and one load-more adds the
        // remaining 3.
        assertEquals(10, pull.getRefreshableView().getAdapter().getItemCount());
        pull.autoLoadMore();
        settle();
        assertEquals(13, pull.getRefreshableView().getAdapter().getItemCount());

        tap(find(root, "加入菜篮子"));
        assertEquals("已添加至菜篮子", toast());
        // find takes the first 加入菜篮子 button, which belongs to goods 8101. Because setup emptied
        // the cart, one tap must leave exactly one line with one unit.
        assertEquals(List.of("8101x1"), StubServer.state().basketCart.stream().filter(l -> l.memberId == 1001)
                .map(l -> l.goodsId + "x" + l.goodsNum).collect(Collectors.toList()));

        // a category on the home opens the category tab on it
        tap(root, "时令水果");
        assertEquals(List.of("海南香蕉 1kg"), names(list(root, R.id.rv_items)));
        tap(root, "肉禽蛋品");
        assertEquals(List.of("土鸡蛋 30枚"), names(list(root, R.id.rv_items)));

        // search of the store's goods
        tap(main.findViewById(R.id.search_layout));
        Activity search = open(main);
        assertTrue(search instanceof BasketSearchActivity);
        // Focus is put on the search field before typing, as a user's tap on it would do.
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.searchview));
        type(search, R.id.searchview, "西红柿");
        tap(search.findViewById(R.id.btn_search));
        assertEquals(List.of("西红柿 1kg"), names(search.findViewById(R.id.rv_items)));

        // all goods of the store, as the goods page's 全部宝贝 opens them
        Activity all = start(new Intent(RuntimeEnvironment.getApplication(), BasketGoodsListActivity.class)
                .putExtra("title", "全部宝贝").putExtra("requestId", 4));
        assertTrue(texts(all).contains("全部宝贝"));
        pull = all.findViewById(R.id.home_goods_pull_to_refresh_view);
        // Paged like the home list: 10 items, then 13 after loading more.
        assertEquals(10, pull.getRefreshableView().getAdapter().getItemCount());
        pull.autoLoadMore();
        settle();
        assertEquals(13, pull.getRefreshableView().getAdapter().getItemCount());

        // a category's goods, by its catId
        Activity fruit = start(new Intent(RuntimeEnvironment.getApplication(), BasketGoodsListActivity.class)
                .putExtra("title", "时令水果").putExtra("catId", "82"));
        // catId is passed as a string, and category 82 must list only the banana item.
        assertEquals(List.of("海南香蕉 1kg"), names(list(fruit.getWindow().getDecorView(), R.id.home_goods_pull_to_refresh_view)));
    }

    @Test
    public void searchesThatFindNothing() {
        BasketMainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), BasketMainActivity.class));
        tap(main.findViewById(R.id.btn_search));
        Activity search = open(main);
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.searchview));
        tap(search.findViewById(R.id.btn_search));
        // Searching with nothing typed gives only a toast.
        assertEquals("请输入商品名称进行搜索", toast());

        type(search, R.id.searchview, "榴莲");
        tap(search.findViewById(R.id.btn_search));
        assertTrue(texts(search).contains("没有找到相关商品"));
        // When nothing matches, the result list is GONE and only the empty notice shows.
        assertEquals(View.GONE, search.findViewById(R.id.rv_items).getVisibility());
        // 黄瓜 is sold by another store only
        type(search, R.id.searchview, "黄瓜");
        tap(search.findViewById(R.id.btn_search));
        assertTrue(texts(search).contains("没有找到相关商品"));
    }

    @Test
    public void anotherStoresHomeAndCategories() {
        // a first visit: no category list cached or asked for yet
        Activity stores = start(new Intent(RuntimeEnvironment.getApplication(), BasketStoreSearchActivity.class));
        // The store is found by its number, then opened from the results by its name.
        type(stores, R.id.et_input, "CL7002"); // the store number
        tap(stores.findViewById(R.id.tv_search));
        tap(stores.getWindow().getDecorView(), "菜篮子海淀黄庄店");
        Activity home = open(stores);
        assertTrue(home instanceof BasketStoreHomeActivity);
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("北京市北京市海淀区中关村大街27号", "新鲜蔬菜", "肉禽蛋品", "黄瓜 500g")));
        // Store 7002 has two goods on its home list.
        assertEquals(2, list(home.getWindow().getDecorView(), R.id.home_goods_pull_to_refresh_view).getAdapter().getItemCount());

        tap(home.getWindow().getDecorView(), "新鲜蔬菜");
        Activity category = open(home);
        assertTrue(category instanceof BasketCategoryActivity);
        // The category screen opened from this store lists only this store's vegetables, not those
        // of the current pickup store 7001.
        assertEquals(List.of("黄瓜 500g"), names(list(category.getWindow().getDecorView(), R.id.rv_items)));
    }
}
