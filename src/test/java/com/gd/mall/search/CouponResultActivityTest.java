package com.gd.mall.search;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Job 8: the station-master purchase platform lists its goods and filters them through its category, brand and price pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class CouponResultActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() throws ReflectiveOperationException {
        freshEventBus();
    }

    /** The account tab of the buyer, logged in; a station master when the server says the buyer is in a first-buy area. */
    private static Activity accountTab(boolean firstBuyArea) {
        StubServer.state().accountByLogin("13800138000").firstBuy = firstBuyArea ? 100 : 0;
        return mainTab("13800138000", "test1234", R.id.account);
    }

    /** Opens a filter's pop-up and picks the entry that reads {@code entry}. */
    private static void pick(Activity platform, int filter, String entry) {
        tap(platform, filter);
        GridView entries = popup().getContentView().findViewById(R.id.lv_query_type);
        item(entries, entries.getPositionForView(find(entries, entry)));
    }

    private static List<String> goods(Activity platform) {
        return texts(((PullToRefreshGridView) platform.findViewById(R.id.listview)).getRefreshableView());
    }

    @Test
    public void aStationMasterBrowsesThePurchaseGoodsByCategoryBrandAndPriceAndOpensOne() {
        Activity main = accountTab(true);
        tap(main, R.id.ll_im_stationmaster);
        Activity platform = open(main);
        assertEquals(CouponResultActivity.class, platform.getClass());
        assertTrue(texts(platform).contains("星河商城店长采购平台"));
        assertEquals(List.of("东北五常大米 25kg 店长采购装", "¥269", "宁夏枸杞 5kg 店长采购装", "¥399"), goods(platform));

        pick(platform, R.id.layout_product, "水果干货 (1)");
        assertFalse(popup().isShowing());
        assertEquals(List.of("宁夏枸杞 5kg 店长采购装", "¥399"), goods(platform));
        pick(platform, R.id.layout_brand, "北大荒 (1)"); // a brand replaces the category
        assertEquals(List.of("东北五常大米 25kg 店长采购装", "¥269"), goods(platform));
        pick(platform, R.id.layout_price, "200-500 (2)");
        assertEquals(2, goods(platform).size() / 2);

        tap(platform, R.id.order_sale);
        assertEquals("东北五常大米 25kg 店长采购装", goods(platform).get(0)); // 36 sold against 12
        item(((PullToRefreshGridView) platform.findViewById(R.id.listview)).getRefreshableView(), 1);
        assertEquals(114, next(platform).getIntExtra("goods_id", 0));

        type(platform, R.id.searchview, "茶"); // each typed keyword searches
        settle();
        assertEquals(View.VISIBLE, platform.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, platform.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void aBuyerOutsideTheFirstBuyAreasIsSentToTheStationMasterApplicationInstead() {
        Activity main = accountTab(false);
        next(main); // what the start asked for
        tap(main, R.id.ll_im_stationmaster);
        Intent page = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://seller.shop.example/templates/reportCenter/apply.html"));
        assertNull(next(main));
        tap(main, R.id.ll_sales_view); // the seller center gets the session over https too
        assertTrue(nextIntent(main).getDataString().startsWith("https://seller.shop.example/templates/index.html?loginSource=buyer&sid="));
    }
}
