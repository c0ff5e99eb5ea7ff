/*
 * Drives HomeActiveGoodsActivity under Robolectric against a stub server, opening zones from the
 * home and account tabs or directly with a "zqType" extra. Each test checks the visible texts for
 * the goods, banner and rules dialog a zone shows, and checks the intent a tap starts. The tests
 * that edit StubServer.state() put it back before they end, because later tests in the class read
 * the same state. Pull-up paging is driven by raw touch events, so the list's load-more path runs
 * as it would under a finger.
 */
package com.gd.mall.home.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.view.BannerLayout;
import com.gd.mall.view.X5WebActivity;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** Job 53: the activity zones opened from the home page and the account page. */
@RunWith(RobolectricTestRunner.class)
public class HomeActiveGoodsActivityTest {

    /**
     * A JUnit class rule wraps the whole class once, so its server outlives single tests; this is
     * why edits to the server state are undone.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        // Runs before every test, so each test starts on a fresh event bus rather than one that
        // earlier activities registered on.
        freshEventBus();
    }

    /**
     * The tests pass "xrmfzq", "ztfhzq", "zyjfzq", "holiday", "hot" and an unknown type here.
     */
    private static HomeActiveGoodsActivity zone(String zqType) {
        return start(new Intent(RuntimeEnvironment.getApplication(), HomeActiveGoodsActivity.class).putExtra("zqType", zqType));
    }

    /** Scrolls the list to its end, drags it up with a finger and lets go. */
    private static void pullUp(YCPullToRefreshBase<ListView> pull) {
        ListView list = pull.getRefreshableView();
        // The adapter count includes header rows, so count - 1 is the last row; selecting it lets
        // the pull view see the bottom edge as reached before the drag starts.
        list.setSelection(list.getAdapter().getCount() - 1);
        run(100);
        // All events share the down time t, and each event carries its own time so the drag has a
        // speed.
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        // The finger starts 10 px above the bottom edge, horizontally centred.
        float y = pull.getHeight() - 10;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each 10 ms later and 40 px higher than the last: for i = 10 the finger is at
        // y - 400 at t + 100 ms.
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        // The lift happens 20 ms after the last move, at the same y - 400, which ends the pull and
        // starts the load.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        settle();
        run(400); // a "no more" answer comes after 300 ms
    }

    /**
     * Builds a goods row that belongs to the given zone only; the id is part of the name, so ids
     * 900–919 give 20 distinct names. The price of 10 is below the market price of 20.
     */
    private static State.Goods goods(int id, String zone) {
        State.Goods g = new State.Goods();
        g.goodsId = id;
        g.name = "专区好物" + id;
        g.price = 10;
        g.mktprice = 20;
        g.zones.add(zone);
        return g;
    }

    @Test
    public void theZonesOfTheHomeAndAccountPagesShowTheirGoodsBannerAndRulesAndOpenTheGoods() {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.getWindow().getDecorView(), "首单免费"); // category grid, first page, item 8
        // The zone comes from the home grid, not from zone(), so the category item's own extras
        // are what pick it.
        Activity free = open(main);
        assertEquals(HomeActiveGoodsActivity.class, free.getClass());
        List<String> texts = texts(free);
        assertTrue(texts.toString(), texts.containsAll(List.of("新人首单免费专区", "不锈钢保温杯 500ml", "有机黑木耳 250g", "免费领")));
        // the zone's rules open by themselves on the first visit
        assertEquals(List.of("活动规则", "专区商品确认收货后按比例返还购物币。", "我知道了"), texts(dialog()));
        // Closing the dialog leaves no dialog text, which the next line relies on.
        tap(dialog().findViewById(R.id.btn_close));
        assertTrue(texts(dialog()).isEmpty());
        tap(free.getWindow().getDecorView(), "有机黑木耳 250g");
        Intent detail = next(free);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The goods id of the tapped row is what reaches the detail page, in the "goods_id" extra.
        assertEquals(112, detail.getIntExtra("goods_id", 0));

        // The theme-return zone is reached from its own image on the home page rather than from
        // the grid.
        tap(main, R.id.iv_ztfhzq);
        Activity theme = open(main);
        assertTrue(texts(theme).toString(), texts(theme).containsAll(List.of("自营主题产品返还", "新疆阿克苏苹果 5斤装", "宁夏枸杞 500g")));
        // The banner's first child is its RecyclerView, and its single item proves the zone loaded
        // exactly one banner.
        RecyclerView banner = (RecyclerView) ((BannerLayout) theme.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getItemCount());
        // Tapping the banner image starts the web page with that banner's url.
        banner.getChildAt(0).findViewById(R.id.image).performClick();
        Intent web = next(theme);
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.shop.example/ztfh", web.getStringExtra("url"));

        // the hot list's "more" on the home page
        tap(((View) find(main.getWindow().getDecorView(), "热销榜").getParent()).findViewById(R.id.tv_active_more));
        Activity hot = open(main);
        assertTrue(texts(hot).containsAll(List.of("7天内最好热货推荐", "东北五常大米 5kg", "不锈钢保温杯 500ml")));

        // The push zone's image sits on the account tab, so that tab is shown first.
        tap(main, R.id.account);
        tap(main, R.id.iv_push_zq);
        Activity push = open(main);
        assertTrue(texts(push).containsAll(List.of("推送专区", "云南普洱茶 357g", "蓝牙无线耳机")));
        tap(push.getWindow().getDecorView(), "云南普洱茶 357g");
        assertEquals(103, next(push).getIntExtra("goods_id", 0));
    }

    @Test
    public void aZoneOfNoKnownTypeClosesAndARecreatedZoneShowsItsPageOnceAndLoadsIt() {
        // An unknown zqType makes the activity finish as soon as it starts.
        assertTrue(zone("unknown").isFinishing());

        // A controller is kept rather than the activity, because recreate() is called on the
        // controller.
        ActivityController<HomeActiveGoodsActivity> hot = Robolectric.buildActivity(HomeActiveGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActiveGoodsActivity.class).putExtra("zqType", "hot")).setup();
        settle();
        hot.recreate(); // as after a rotation
        settle();
        List<String> texts = texts(hot.get());
        // Counting each text once shows that the recreated activity did not add a second header or
        // a second page of goods.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "7天内最好热货推荐"));
        assertEquals(1, Collections.frequency(texts, "东北五常大米 5kg"));
    }

    @Test
    public void eachZoneKeepsItsOwnGoodsWhileZonesOpenedAfterItLoadTheirs() {
        // Five zones start one after another, and the first three are checked only after the later
        // ones have loaded, so any answer delivered to the wrong screen would show up here.
        HomeActiveGoodsActivity holiday = zone("holiday");
        HomeActiveGoodsActivity theme = zone("ztfhzq");
        HomeActiveGoodsActivity points = zone("zyjfzq");
        zone("xrmfzq");
        zone("hot");
        assertTrue(texts(holiday).toString(), texts(holiday).containsAll(List.of("金华火腿 礼盒装", "蓝牙无线耳机")));
        assertTrue(texts(theme).toString(), texts(theme).containsAll(List.of("新疆阿克苏苹果 5斤装", "宁夏枸杞 500g")));
        assertTrue(texts(points).toString(), texts(points).containsAll(List.of("竹纤维抽纸 24包", "宁夏枸杞 500g")));
        // The negative checks name goods of other zones, proving that no zone took another zone's
        // list.
        assertFalse(texts(holiday).contains("东北五常大米 5kg"));
        assertFalse(texts(theme).contains("不锈钢保温杯 500ml"));
        assertFalse(texts(points).contains("不锈钢保温杯 500ml"));
    }

    @Test
    public void theRulesOpenByThemselvesOnlyOnTheFirstVisitThenFromTheirButtonWithTheServersText() {
        zone("xrmfzq");
        assertTrue(texts(dialog()).contains("专区商品确认收货后按比例返还购物币。"));
        dialog().findViewById(R.id.btn_close).performClick();
        // Gives the dialog time to close, so the next dialog() does not see it.
        run(300);

        // The xrmfzq zone reads its rules under the key "qfzq", so changing that entry changes
        // what its rule button shows.
        StubServer.state().rules.put("qfzq", "返还规则已更新");
        HomeActiveGoodsActivity again = zone("xrmfzq");
        // On the second visit the rules do not open on their own.
        assertTrue(texts(dialog()).isEmpty());
        tap(again, R.id.img_rule);
        assertEquals(List.of("活动规则", "返还规则已更新", "我知道了"), texts(dialog()));
        // The seed's text is put back for the other tests.
        StubServer.state().rules.put("qfzq", "专区商品确认收货后按比例返还购物币。");
    }

    @Test
    public void aZonePagesByTwentyAndSaysWhenThereIsNoMoreAndAnEmptyZoneShowsNoGoodsAndNoRules() {
        // Copies are taken before any edit, so the finally block can restore them whatever fails.
        List<State.Goods> goods = new ArrayList<>(StubServer.state().goods);
        Map<String, String> rules = new LinkedHashMap<>(StubServer.state().rules);
        try {
            // Adds 20 newcomer goods, ids 900 to 919, giving the zone 22 goods in all.
            for (int id = 900; id < 920; id++) {
                StubServer.state().goods.add(goods(id, "newcomer"));
            }
            HomeActiveGoodsActivity free = zone("xrmfzq"); // 22 goods
            ShadowDialog.getLatestDialog().dismiss();
            ListView list = ((YCPullToRefreshBase<ListView>) free.findViewById(R.id.pull_to_refresh_view)).getRefreshableView();
            // Subtracting the header views leaves only goods rows: the first page holds 20.
            assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount());
            pullUp((YCPullToRefreshBase<ListView>) free.findViewById(R.id.pull_to_refresh_view));
            // The second page adds the remaining 2, for 22.
            assertEquals(22, list.getAdapter().getCount() - list.getHeaderViewsCount());
            pullUp((YCPullToRefreshBase<ListView>) free.findViewById(R.id.pull_to_refresh_view));
            // A third pull gets an empty page: the toast appears and the count stays at 22.
            assertEquals("没有更多了", toast());
            assertEquals(22, list.getAdapter().getCount() - list.getHeaderViewsCount());

            // Every goods of the points zone and the "qfzq" rules are removed, giving one zone
            // with no goods and one with no rules.
            StubServer.state().goods.removeIf(g -> g.zones.contains("points"));
            StubServer.state().rules.remove("qfzq");
            HomeActiveGoodsActivity points = zone("zyjfzq");
            assertTrue(texts(points).contains("自营积分购物专区"));
            // No "¥" anywhere means no goods row was drawn, while the zone's title still shows.
            assertFalse(texts(points).toString().contains("¥"));
            assertTrue(texts(dialog()).isEmpty());
            HomeActiveGoodsActivity empty = zone("xrmfzq");
            tap(empty, R.id.img_rule); // no rules, no dialog
            assertTrue(texts(dialog()).isEmpty());
        } finally { // the seed's goods and rules for the other tests
            // Clearing and re-adding restores the removed points goods and drops the 20 added
            // ones; putAll brings back the removed "qfzq" rules.
            StubServer.state().goods.clear();
            StubServer.state().goods.addAll(goods);
            StubServer.state().rules.putAll(rules);
        }
    }
}
