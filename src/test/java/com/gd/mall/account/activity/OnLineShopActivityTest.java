/*
 * Exercises the online-shop lists against the class-wide stub server. It covers the home tab's
 * four shop-class entries, paging and search within one class, and the local-store screen with its
 * shop-kind popup and city chooser. names reads shop names from the pull-to-refresh list's
 * adapter. loadMore selects the last shop row before pulling up to ask for the next page. A tap on
 * a shop or goods is checked through the intent it starts, not by running that screen.
 * dropAddedShops removes the shops a test adds to the server's store list after every test.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.Browse.pullUp;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.bean.Store;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.SettingsPreferences;
import com.gd.mall.store.activity.StoreMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 52: the home tab's four online-shop classes list their shops, page, search and open a store; 同城商家 from its intent. */
@RunWith(RobolectricTestRunner.class)
public class OnLineShopActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @After
    public void dropAddedShops() {
        // Removes every store with an id above 60, which covers ids 71 to 75 added by the paging
        // test. Without it, later tests would list those extra 金牌 shops.
        StubServer.state().stores.removeIf(st -> st.storeId > 60);
    }

    /** The store names a list holds (header and footer of the pull-to-refresh list left out). */
    private static List<String> names(Activity screen) {
        // lv_coin is the pull-to-refresh widget; getRefreshableView gives its inner ListView,
        // whose adapter counts the header and footer rows too.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_coin)).getRefreshableView();
        List<String> out = new ArrayList<>();
        // Position 0 is the header and the last position the footer, so shops sit at 1 to count −
        // 2. With five shops the count is 7 and k runs from 1 to 5.
        for (int k = 1; k < list.getAdapter().getCount() - 1; k++) {
            out.add(((Store) list.getAdapter().getItem(k)).getStore_name());
        }
        return out;
    }

    /** Selects the last shop (rows taller than Browse.pullUp's scroll steps snap back to the selection), then pulls up. */
    private static void loadMore(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // getCount() − 2 is the last shop row, one above the footer.
        list.setSelection(list.getCount() - 2);
        run(100);
        pullUp(pull);
    }

    @Test
    public void eachHomeShopClassListsItsShopsAndAShopOpensItsStoreOrItsGoods() {
        // MainActivity is built directly without a login, since the home tab's shop classes need
        // none.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Each row holds the label tapped on the home tab, the title the list screen must show,
        // and the only seeded shop of that class.
        String[][] classes = {{"企业品牌店", "企业品牌网店", "商城自营旗舰店"}, {"金牌网店", "金牌网店", "江南好物馆"},
                {"银牌网店", "银牌网店", "数码生活馆"}, {"个体网店", "个体网店", "好味小店"}};
        Activity shops = null;
        for (String[] c : classes) {
            tap(main.getWindow().getDecorView(), c[0]);
            shops = open(main);
            assertEquals(OnLineShopActivity.class, shops.getClass());
            assertTrue(texts(shops).contains(c[1])); // the class's title
            // An exact list: a shop of another class showing up would fail here.
            assertEquals(List.of(c[2]), names(shops));
        }
        // After the loop, shops is the 个体网店 screen, and 好味小店 is its store with id 3.
        tap(shops.getWindow().getDecorView(), "好味小店");
        Intent store = next(shops);
        assertEquals(StoreMainActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(3, store.getIntExtra("store_id", 0));
        tap(shops.findViewById(R.id.layout_good));
        Intent goods = next(shops);
        assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The expected goods_id is the first goods in the server's list whose storeId is 3.
        assertEquals(StubServer.state().goods.stream().filter(g -> g.storeId == 3).findFirst().get().goodsId,
                goods.getIntExtra("goods_id", 0));
    }

    @Test
    public void aClassPagesItsShopsAndTheSearchBoxFiltersThemOrShowsThatThereIsNone() {
        // Five more shops of shop type 2 are added before the screen starts, so its first load
        // already sees them.
        for (int id = 71; id <= 75; id++) {
            State.Store st = new State.Store();
            st.storeId = id;
            st.name = "金牌茶庄" + id;
            st.storeType = 1;
            st.shopType = 2;
            StubServer.state().stores.add(st);
        }
        Activity shops = start(new Intent(RuntimeEnvironment.getApplication(), OnLineShopActivity.class).putExtra("store_type", 2));
        // The class has six shops, the five added and 江南好物馆, but the first page holds five.
        assertEquals(5, names(shops).size());
        loadMore(shops.findViewById(R.id.lv_coin));
        // The second page brings the sixth shop, 江南好物馆.
        assertEquals(6, names(shops).size());
        assertTrue(names(shops).contains("江南好物馆"));
        loadMore(shops.findViewById(R.id.lv_coin));
        // A third pull finds nothing more, and the screen says so in a toast.
        assertEquals("没有更多数据", toast());

        EditText box = shops.findViewById(R.id.search_input);
        // The search matches part of a name, so "茶庄73" finds only 金牌茶庄73.
        box.setText("茶庄73");
        tap(shops.findViewById(R.id.iv_search));
        assertEquals(List.of("金牌茶庄73"), names(shops));
        box.setText("旗舰店"); // a shop of another class
        tap(shops.findViewById(R.id.iv_search));
        // The search stays within the screen's class, so another class's shop yields an empty list
        // and the empty-list text.
        assertEquals(List.of(), names(shops));
        assertTrue(texts(shops).contains("暂无网店"));
    }

    /** LocalStoreActivity (no code starts it): the shop-kind filter and the city switch narrow the list. */
    @Test
    public void localStoresNarrowByShopKindAndByTheChosenCity() {
        // With no filter, all four seeded shops are listed.
        Activity local = start(new Intent(RuntimeEnvironment.getApplication(), LocalStoreActivity.class));
        assertEquals(List.of("商城自营旗舰店", "江南好物馆", "好味小店", "数码生活馆"), names(local));
        tap(local.findViewById(R.id.rl_left_view));
        tap(popup().getContentView().findViewById(R.id.tv_shop_company)); // 企业品牌
        assertEquals(List.of("商城自营旗舰店"), names(local));

        tap(local.findViewById(R.id.rl_right_view));
        ChooseCityActivity city = open(local);
        // item picks a row by position in each of the three chooser lists.
        item(city.findViewById(R.id.lv_provice), 2); // 上海市 上海市 浦东新区
        item(city.findViewById(R.id.lv_city), 0);
        item(city.findViewById(R.id.lv_district), 0);
        returnTo(local, city);
        // The city pick keeps the 企业品牌 kind filter, and no seeded shop matches both, so the list
        // is empty and shows 暂无店铺.
        assertEquals(List.of(), names(local));
        assertTrue(texts(local).toString(), texts(local).containsAll(List.of("浦东新区", "企业品牌", "暂无店铺")));
        tap(local.findViewById(R.id.rl_left_view));
        tap(popup().getContentView().findViewById(R.id.tv_shop_persion)); // 个体网店
        // Switching the kind within the same district lists 好味小店.
        assertEquals(List.of("好味小店"), names(local));
        tap(local.getWindow().getDecorView(), "好味小店");
        assertEquals(3, next(local).getIntExtra("store_id", 0));
    }

    /** Backing out of the city chooser keeps the list on the city the device saved. */
    @Test
    public void localStoresKeepTheSavedCityWhenTheChooserIsLeftWithoutAPick() {
        // The saved province and city are written before the screen starts, so its first query
        // uses them.
        SettingsPreferences saved = SettingsPreferences.getInstance(RuntimeEnvironment.getApplication());
        saved.putString("province", "上海市");
        saved.putString("city", "上海市");
        Activity local = start(new Intent(RuntimeEnvironment.getApplication(), LocalStoreActivity.class));
        assertEquals(List.of("好味小店"), names(local));
        tap(local.findViewById(R.id.rl_right_view));
        ChooseCityActivity city = open(local);
        // The chooser is left by its back button without a pick.
        tap(city, R.id.back);
        returnTo(local, city);
        // Searching again re-runs the query, and it must still use the saved 上海市.
        tap(local.findViewById(R.id.iv_search));
        assertEquals(List.of("好味小店"), names(local));
        assertTrue(texts(local).contains("上海市"));
    }
}
