/*
 * Tests the cash-coupon goods zone, reached from the home page's 现金抵用券 entry. The zone has a picks
 * page plus one page per top category, and a pop-up to jump between pages. Its goods open their
 * detail screen, and its pages of 20 load more when scrolled to the end. Because the stub server
 * is shared by the class, each test records the goods list and every goods' coupon amount before
 * it runs and puts both back afterwards. This keeps the 25 extra goods and the zeroed amounts from
 * reaching other tests.
 */
package com.gd.mall.home.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.view.CategoryPagerAdapter;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** Job 55: the home page's cash-coupon entry opens the coupon goods zone: picks, category pages, paging. */
@RunWith(RobolectricTestRunner.class)
public class CouponGoodsActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    /**
     * A copy of the server's goods list, taken when JUnit builds the test instance, which it does
     * for each test; restore puts exactly these back.
     */
    private final List<State.Goods> goods = new ArrayList<>(StubServer.state().goods);
    /**
     * Coupon amount per goods, filled before each test because the second test sets some of them
     * to zero on the same objects.
     */
    private final Map<State.Goods, Double> coupons = new HashMap<>();

    @Before
    public void fresh() {
        freshEventBus();
        goods.forEach(g -> coupons.put(g, g.couponAmount));
    }

    /** Puts the server's goods back as they were before the test. */
    @After
    public void restore() {
        // Clearing first drops the goods a test added, such as the 25 bands.
        StubServer.state().goods.clear();
        StubServer.state().goods.addAll(goods);
        coupons.forEach((g, amount) -> g.couponAmount = amount);
    }

    /** The goods list of the zone's page at position (0 精选, then one per top category). */
    private static RecyclerView list(Activity zone, int position) {
        ViewPager pager = zone.findViewById(R.id.viewpager);
        // getFragment gives the page's fragment, and its view is what the page shows, so the page
        // must already have been built.
        View page = ((CategoryPagerAdapter) pager.getAdapter()).getFragment(position).getView();
        return ((YCPullToRefreshRecyclerView) page.findViewById(R.id.home_goods_pull_to_refresh_view)).getRefreshableView();
    }

    /** Scrolls a list to its end, where it loads more by itself. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolls to the last row, which the list treats as its end and loads the next page; run
        // lets the smooth scroll play out and settle lets the reply arrive.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        run(1500);
        settle();
    }

    @Test
    public void theCashCouponEntryOpensPicksAndCategoryPagesThatLoadMoreAtTheEndAndOpenGoods() {
        for (int i = 0; i < 25; i++) { // 27 coupon goods of 数码电器 with the seed's two: two pages of 20
            State.Goods g = new State.Goods();
            g.goodsId = 900 + i;
            g.name = "运动手环 " + i;
            g.catId = 31;
            g.price = 99;
            // A nonzero coupon amount is what puts goods into the zone, as the second test shows
            // by zeroing it.
            g.couponAmount = 5;
            StubServer.state().goods.add(g);
        }
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.getWindow().getDecorView(), "现金抵用券");
        Activity zone = open(main);
        assertEquals(CouponGoodsActivity.class, zone.getClass());
        List<String> seen = texts(zone);
        assertTrue(seen.toString(), seen.containsAll(List.of("现金抵扣券专区", "精选", "食品生鲜", "家居日用", "数码电器")));
        // Each picked goods shows four texts: name, coupon, then two prices. The first eight are
        // therefore the first two goods in order.
        assertEquals(List.of("不锈钢保温杯 500ml", "券 ¥4", "¥49.00", "¥89.00", "竹纤维抽纸 24包", "券 ¥6", "¥36.90", "¥59.90"),
                texts(list(zone, 0)).subList(0, 8));

        tap(zone, R.id.tv_all_type);
        assertEquals(List.of("精选", "食品生鲜", "家居日用", "数码电器"), texts(popup().getContentView()));
        // Picking row 2 of the pop-up closes it and moves the pager to page 2.
        item(popup().getContentView().findViewById(R.id.lv_query_type), 2);
        assertFalse(popup().isShowing());
        assertEquals(2, ((ViewPager) zone.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(3, list(zone, 2).getAdapter().getItemCount()); // 床上用品, 水杯, 纸品
        list(zone, 2).getChildAt(0).findViewById(R.id.ll_content).performClick();
        Intent goods = next(zone);
        assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(105, goods.getIntExtra("goods_id", 0));

        tap(zone.getWindow().getDecorView(), "数码电器");
        // First page of 数码电器: 20 of its 27 coupon goods.
        assertEquals(20, list(zone, 3).getAdapter().getItemCount());
        scrollToEnd(list(zone, 3));
        // Scrolling to the end brings the remaining 7: 20 + 7 = 27.
        assertEquals(27, list(zone, 3).getAdapter().getItemCount());
        scrollToEnd(list(zone, 3));
        // A second end scroll finds no more goods; the extra wait lets the toast appear.
        run(400);
        assertEquals(27, list(zone, 3).getAdapter().getItemCount());
        assertEquals("没有更多了", toast());
    }

    @Test
    public void aCategoryWithoutCouponGoodsShowsAnEmptyListWhileThePicksKeepTheirs() {
        for (State.Goods g : StubServer.state().goods) {
            if (g.catId == 31) { // 数码电器 has only 智能穿戴 goods
                g.couponAmount = 0;
            }
        }
        // as the category grid's item 6 starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponGoodsActivity.class).putExtra("title", "现金抵扣券专区");
        // Started directly, so the zone builds its pages without going through the home page.
        Activity zone = start(intent);
        // The picks still hold their two goods, both from 家居日用, unaffected by zeroing 数码电器's
        // coupons.
        assertEquals(2, list(zone, 0).getAdapter().getItemCount());
        tap(zone.getWindow().getDecorView(), "数码电器");
        assertEquals(3, ((ViewPager) zone.findViewById(R.id.viewpager)).getCurrentItem());
        // With every 数码电器 coupon at zero, the page loads an empty list.
        assertEquals(0, list(zone, 3).getAdapter().getItemCount());
    }
}
