package com.gd.mall.account.activity.store;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.Browse.pullUp;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.account.activity.ChooseCityActivity;
import com.gd.mall.bean.Store;
import com.gd.mall.productdetail.ProductImgGalleyActivity;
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

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 52: the home tab's 同城商家 and 联盟商家 list the shops of the located city, switch city and open a store. */
@RunWith(RobolectricTestRunner.class)
public class SameCityStoreActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @After
    public void dropAddedShops() {
        StubServer.state().stores.removeIf(st -> st.storeId > 60);
    }

    /** A 金牌 shop (storeType: 1 online, 2 local, 3 alliance) in 四川省, for the whole-country list to page through. */
    private static void addShop(int id, String name, int storeType) {
        State.Store st = new State.Store();
        st.storeId = id;
        st.name = name;
        st.storeType = storeType;
        st.shopType = 2;
        st.province = st.city = "四川省";
        st.provinceId = 51;
        StubServer.state().stores.add(st);
    }

    /** The home tab (the location stand-in saves its city on the way) with the category {@code name} tapped. */
    private static Activity fromHome(String name) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.getWindow().getDecorView(), name);
        return open(main);
    }

    /** Picks province, city and district rows (or only the first row, 全国) in the city chooser {@code screen} opened. */
    private static void chooseCity(Activity screen, int... rows) {
        tap(screen.findViewById(R.id.rl_right_view));
        ChooseCityActivity city = open(screen);
        int[] lists = {R.id.lv_provice, R.id.lv_city, R.id.lv_district};
        for (int k = 0; k < rows.length; k++) {
            item(city.findViewById(lists[k]), rows[k]);
        }
        returnTo(screen, city);
    }

    @Test
    public void sameCityShopsOfTheLocatedCityOpenTheirStoreAndTheCitySwitchListsAnotherCity() {
        Activity shops = fromHome("同城商家");
        assertEquals(SameCityStoreActivity.class, shops.getClass());
        List<String> beijing = texts(shops);
        // the located city's shops; its alliance store has a list of its own
        assertTrue(beijing.toString(), beijing.containsAll(List.of("同城网店商家", "北京市", "商城自营旗舰店")));
        assertFalse(beijing.contains("朝阳联盟便利店"));
        tap(shops.getWindow().getDecorView(), "商城自营旗舰店");
        Intent store = next(shops);
        assertEquals(StoreMainActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("store_id", 0));

        chooseCity(shops, 2, 0, 0); // 上海市 上海市 浦东新区
        List<String> shanghai = texts(shops);
        assertTrue(shanghai.toString(), shanghai.containsAll(List.of("浦东新区", "好味小店")));
        assertFalse(shanghai.contains("商城自营旗舰店"));
        tap(shops.findViewById(R.id.btn_enter_store)); // 进店 of the only shop
        assertEquals(3, next(shops).getIntExtra("store_id", 0));
    }

    @Test
    public void allianceStoresOfTheCityShowTheirLicenceAndShopPicturesInTheGallery() {
        Activity league = fromHome("联盟商家");
        assertTrue(texts(league).toString(), texts(league).containsAll(List.of("同城联盟商家", "北京市", "朝阳联盟便利店")));
        tap(league.findViewById(R.id.btn_enter_store));
        Activity detail = open(league);
        assertEquals(LeagueStoreActivity.class, detail.getClass());
        assertTrue(texts(detail).containsAll(List.of("证照信息", "营业执照", "店铺照片")));
        item(detail.findViewById(R.id.gv_2), 0);
        Activity gallery = open(detail);
        assertEquals(ProductImgGalleyActivity.class, gallery.getClass());
        assertEquals("[http://api.shop.example/static/store5.png]", String.valueOf(gallery.getIntent().getExtras().get("galley")));
    }

    @Test
    public void aCityWithoutStoresShowsTheEmptyNoticeTheWholeCountryPagesAndTheKindFilterNarrowsTheList() {
        Activity shops = fromHome("同城商家");
        chooseCity(shops, 1, 0, 1); // 北京市 北京市 海淀区
        assertTrue(texts(shops).toString(), texts(shops).containsAll(List.of("海淀区", "暂无店铺")));
        assertFalse(texts(shops).contains("商城自营旗舰店"));

        addShop(61, "成都茶馆", 1);
        addShop(62, "锦里小吃", 2);
        addShop(63, "成都联盟超市", 3);
        chooseCity(shops, 0); // 全国: five shops, then the sixth on pulling up, then no more
        PullToRefreshListView list = shops.findViewById(R.id.lv_coin);
        assertEquals(5, list.getRefreshableView().getAdapter().getCount() - 2);
        pullUp(list);
        assertEquals(6, list.getRefreshableView().getAdapter().getCount() - 2);
        assertFalse(texts(shops).contains("成都联盟超市"));
        pullUp(list);
        assertEquals("没有更多数据", toast());

        tap(shops.findViewById(R.id.rl_left_view));
        tap(popup().getContentView().findViewById(R.id.tv_shop_persion)); // 个体网店
        assertTrue(texts(shops).toString(), texts(shops).containsAll(List.of("个体网店", "好味小店")));
        assertEquals(1, list.getRefreshableView().getAdapter().getCount() - 2);

        Activity league = fromHome("联盟商家");
        chooseCity(league, 1, 0, 1);
        assertTrue(texts(league).toString(), texts(league).containsAll(List.of("海淀区", "暂无店铺")));
        assertFalse(texts(league).contains("朝阳联盟便利店"));
    }

    /** Leaving the city chooser without a pick keeps both lists on the located city. */
    @Test
    public void leavingTheCityChooserWithoutAPickKeepsTheLocatedCity() {
        addShop(63, "成都联盟超市", 3);
        Activity shops = fromHome("同城商家");
        chooseCity(shops); // no row picked: the chooser returns no result
        tap(shops.findViewById(R.id.iv_search));
        assertTrue(texts(shops).toString(), texts(shops).containsAll(List.of("北京市", "商城自营旗舰店")));
        assertFalse(texts(shops).contains("江南好物馆"));

        Activity league = fromHome("联盟商家");
        chooseCity(league);
        tap(league.findViewById(R.id.iv_search));
        assertTrue(texts(league).toString(), texts(league).containsAll(List.of("北京市", "朝阳联盟便利店")));
        assertFalse(texts(league).contains("成都联盟超市"));
    }

    /** StoreActivity (no code starts it): its tabs page between the shops and the alliance stores; no city is located yet. */
    @Test
    public void storeActivityTabsShowEveryShopAndEveryAllianceStoreBeforeACityIsLocated() {
        StoreActivity tabs = Robolectric.buildActivity(StoreActivity.class, new Intent()).setup().get();
        settle();
        ViewPager pager = tabs.findViewById(R.id.viewPager_content);
        ListView shops = ((PullToRefreshListView) pager.getChildAt(0).findViewById(R.id.lv_coin)).getRefreshableView();
        List<String> names = new ArrayList<>();
        for (int k = 1; k < shops.getAdapter().getCount() - 1; k++) {
            names.add(((Store) shops.getAdapter().getItem(k)).getStore_name());
        }
        assertEquals(List.of("商城自营旗舰店", "江南好物馆", "好味小店", "数码生活馆"), names);
        tap(tabs.findViewById(R.id.layout_2));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(pager.getChildAt(1)).toString(), texts(pager.getChildAt(1)).contains("朝阳联盟便利店"));
    }
}
