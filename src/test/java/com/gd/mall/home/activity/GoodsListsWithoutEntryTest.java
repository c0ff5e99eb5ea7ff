package com.gd.mall.home.activity;

import static com.gd.mall.Browse.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.gd.mall.AppHost;
import com.gd.mall.R;
import com.gd.mall.home.fragment.ClassificationGoodsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 56: goods lists that nothing in the app starts, opened with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsWithoutEntryTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void fresh() {
        freshEventBus();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtras(extras)).setup().get();
        settle();
        return activity;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Scrolls the grid to its end and pulls it up with a finger. */
    private static void pullUp(PullToRefreshGridView pull) {
        GridView grid = pull.getRefreshableView();
        for (int i = 0; i < 10; i++) {
            grid.scrollListBy(grid.getHeight());
            AppHost.run(50);
        }
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() - 10;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
        settle();
        AppHost.run(400);
    }

    /** Picks a category in the pop-up of all categories. */
    private static void pick(Activity zone, int position) {
        tap(zone.findViewById(R.id.tv_all_type));
        GridView cats = popup().getContentView().findViewById(R.id.lv_query_type);
        cats.performItemClick(cats.getChildAt(position), position, position);
        settle();
        assertFalse(popup().isShowing());
    }

    @Test
    public void theNonSelfSupportZoneHasATabPerCategoryPickedAlsoFromThePopupAndOpensGoods() {
        Activity zone = start(NonSelfSupportGoodsActivity.class, new Intent().putExtra("title", "品牌馆"));
        List<String> texts = AppHost.texts(zone);
        assertTrue(texts.toString(), texts.containsAll(List.of("品牌馆", "食品生鲜", "家居日用", "数码电器", "金华火腿 礼盒装", "五粮液 52度 500ml")));
        assertFalse(texts.contains("东北五常大米 5kg")); // self-run goods are not in it

        pick(zone, 2); // 数码电器, and back to 食品生鲜, whose page is built again
        assertTrue(AppHost.texts(zone).toString(), AppHost.texts(zone).containsAll(List.of("蓝牙无线耳机", "智能手环 心率监测")));
        pick(zone, 0);
        assertTrue(AppHost.texts(zone).contains("金华火腿 礼盒装"));
        pick(zone, 1); // 家居日用
        assertTrue(AppHost.texts(zone).toString(), AppHost.texts(zone).containsAll(List.of("竹纤维抽纸 24包", "不锈钢保温杯 500ml")));

        tap(root(zone), "不锈钢保温杯 500ml");
        assertEquals(106, next(zone).getIntExtra("goods_id", 0));
    }

    @Test
    public void theFullReturnZoneListsItsGoodsPerCategoryShowsItsRulesAndOpensGoods() {
        Activity zone = start(SelfSupportZoneGoodsActivity.class, new Intent().putExtra("zqType", "qfzq").putExtra("title", "全返专区"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("专区商品确认收货后按比例返还购物币。"));
        List<String> texts = AppHost.texts(zone);
        assertTrue(texts.toString(), texts.containsAll(List.of("全返专区", "全部", "食品生鲜", "新疆阿克苏苹果 5斤装", "宁夏枸杞 500g")));

        tap(root(zone), "宁夏枸杞 500g");
        assertEquals(110, next(zone).getIntExtra("goods_id", 0));
    }

    @Test
    public void bannerGoodsShowTheirTagsAndOpenGoodsAndAnEmptyListSaysSo() {
        Activity banner = start(BannerGoodsActivity.class, new Intent().putExtra("title", "热卖推荐"));
        List<String> texts = AppHost.texts(banner);
        assertTrue(texts.toString(), texts.containsAll(List.of("热卖推荐", "东北五常大米 5kg", "省19.10", "纯棉四件套 1.8m床", "智能手环 心率监测")));
        GridView grid = ((PullToRefreshGridView) banner.findViewById(R.id.listview)).getRefreshableView();
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(109, next(banner).getIntExtra("goods_id", 0));

        StubServer.state().goods.forEach(g -> g.zones.remove("banner"));
        Activity empty = start(BannerGoodsActivity.class, new Intent());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void theTopUpGoodsListCheapestFirstAndPageWhenPulledUp() {
        Activity more = start(MoreGoodsActivity.class, new Intent());
        PullToRefreshGridView pull = more.findViewById(R.id.listview);
        assertEquals(10, pull.getRefreshableView().getAdapter().getCount());
        assertEquals("有机黑木耳 250g", AppHost.texts(more).get(1)); // ¥29.9, the cheapest

        pullUp(pull);
        int all = StubServer.state().goods.size();
        assertEquals(all, pull.getRefreshableView().getAdapter().getCount());
        pullUp(pull);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        GridView grid = pull.getRefreshableView();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(112, next(more).getIntExtra("goods_id", 0));
    }

    @Test
    public void aClassificationPageListsTheGoodsOfItsTypeWhenShownAndOpensThem() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassificationGoodsFragment page = ClassificationGoodsFragment.newInstance("2");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setPendingLoad(true); // as the pager does for the page shown
        settle();
        List<String> texts = AppHost.texts(host);
        assertTrue(texts.toString(), texts.containsAll(List.of("纯棉四件套 1.8m床", "不锈钢保温杯 500ml")));
        assertFalse(texts.contains("智能手环 心率监测")); // type 3

        tap(root(host), "不锈钢保温杯 500ml");
        assertEquals(106, next(host).getIntExtra("goods_id", 0));
    }
}
