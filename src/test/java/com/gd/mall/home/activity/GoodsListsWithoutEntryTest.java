/*
 * Starts goods screens that no other screen in the app opens, each with the extras it reads, and
 * checks what they list and which goods they open. The screens are the non-self-support zone with
 * its category tabs and pop-up, the full-return zone with its rules dialog, the banner goods with
 * their tags and empty state, the top-up list paged cheapest first, and one
 * ClassificationGoodsFragment hosted on its own. start wraps AppHost.start to build the intent
 * from a screen class plus extras, and pick drives the category pop-up.
 */
package com.gd.mall.home.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.Browse.pullUp;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gd.mall.AppHost;
import com.gd.mall.R;
import com.gd.mall.home.fragment.ClassificationGoodsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** Job 56: goods lists that nothing in the app starts, opened with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsWithoutEntryTest {

    /**
     * Shared stub server for every test in the class.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    /**
     * Copies every extra of the given intent onto one aimed at screen, so callers pass a bare
     * Intent holding only extras; the generic type returns the screen as its own class.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Picks a category in the pop-up of all categories. */
    private static void pick(Activity zone, int position) {
        tap(zone, R.id.tv_all_type);
        item(popup().getContentView().findViewById(R.id.lv_query_type), position);
        // Picking a row closes the pop-up.
        assertFalse(popup().isShowing());
    }

    @Test
    public void theNonSelfSupportZoneHasATabPerCategoryPickedAlsoFromThePopupAndOpensGoods() {
        // The title extra becomes the screen's heading.
        Activity zone = start(NonSelfSupportGoodsActivity.class, new Intent().putExtra("title", "品牌馆"));
        List<String> texts = texts(zone);
        assertTrue(texts.toString(), texts.containsAll(List.of("品牌馆", "食品生鲜", "家居日用", "数码电器", "金华火腿 礼盒装", "五粮液 52度 500ml")));
        assertFalse(texts.contains("东北五常大米 5kg")); // self-run goods are not in it

        pick(zone, 2); // 数码电器, and back to 食品生鲜, whose page is built again
        assertTrue(texts(zone).toString(), texts(zone).containsAll(List.of("蓝牙无线耳机", "智能手环 心率监测")));
        pick(zone, 0);
        assertTrue(texts(zone).contains("金华火腿 礼盒装"));
        pick(zone, 1); // 家居日用
        assertTrue(texts(zone).toString(), texts(zone).containsAll(List.of("竹纤维抽纸 24包", "不锈钢保温杯 500ml")));

        // Tapping the name opens goods 106.
        tap(root(zone), "不锈钢保温杯 500ml");
        assertEquals(106, next(zone).getIntExtra("goods_id", 0));
    }

    @Test
    public void theFullReturnZoneListsItsGoodsPerCategoryShowsItsRulesAndOpensGoods() {
        // The zqType and title extras are what this screen reads; the title is shown as its
        // heading.
        Activity zone = start(SelfSupportZoneGoodsActivity.class, new Intent().putExtra("zqType", "qfzq").putExtra("title", "全返专区"));
        // The rules dialog is up as soon as the screen opens.
        assertTrue(texts(dialog()).toString(), texts(dialog()).contains("专区商品确认收货后按比例返还购物币。"));
        List<String> texts = texts(zone);
        assertTrue(texts.toString(), texts.containsAll(List.of("全返专区", "全部", "食品生鲜", "新疆阿克苏苹果 5斤装", "宁夏枸杞 500g")));

        tap(root(zone), "宁夏枸杞 500g");
        assertEquals(110, next(zone).getIntExtra("goods_id", 0));
    }

    @Test
    public void bannerGoodsShowTheirTagsAndOpenGoodsAndAnEmptyListSaysSo() {
        Activity banner = start(BannerGoodsActivity.class, new Intent().putExtra("title", "热卖推荐"));
        List<String> texts = texts(banner);
        assertTrue(texts.toString(), texts.containsAll(List.of("热卖推荐", "东北五常大米 5kg", "省19.10", "纯棉四件套 1.8m床", "智能手环 心率监测")));
        // The third grid row opens goods 109.
        item(((PullToRefreshGridView) banner.findViewById(R.id.listview)).getRefreshableView(), 2);
        assertEquals(109, next(banner).getIntExtra("goods_id", 0));

        // With no goods left in the banner zone, the screen shows its empty view and hides the
        // grid.
        StubServer.state().goods.forEach(g -> g.zones.remove("banner"));
        // Started with no title extra.
        Activity empty = start(BannerGoodsActivity.class, new Intent());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void theTopUpGoodsListCheapestFirstAndPageWhenPulledUp() {
        Activity more = start(MoreGoodsActivity.class, new Intent());
        PullToRefreshGridView pull = more.findViewById(R.id.listview);
        // First page: 10 goods.
        assertEquals(10, pull.getRefreshableView().getAdapter().getCount());
        assertEquals("有机黑木耳 250g", texts(more).get(1)); // ¥29.9, the cheapest

        pull.getRefreshableView().setSelection(9); // the last row in full
        pullUp(pull);
        // The second page brings the rest, so the count equals every goods on the server.
        int all = StubServer.state().goods.size();
        assertEquals(all, pull.getRefreshableView().getAdapter().getCount());
        // At the last row a further pull finds nothing and toasts.
        pull.getRefreshableView().setSelection(all - 1);
        pullUp(pull);
        assertEquals("没有更多了", toast());

        item(pull.getRefreshableView(), 0);
        assertEquals(112, next(more).getIntExtra("goods_id", 0));
    }

    @Test
    public void aClassificationPageListsTheGoodsOfItsTypeWhenShownAndOpensThem() {
        // A bare FragmentActivity hosts the page, with no pager around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Type "2" selects the goods of that type; type 3 goods are left out, as checked below.
        ClassificationGoodsFragment page = ClassificationGoodsFragment.newInstance("2");
        // commitNow attaches the page at once, so its view exists before the load is requested.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setPendingLoad(true); // as the pager does for the page shown
        // Lets the load reply arrive.
        settle();
        List<String> texts = texts(host);
        assertTrue(texts.toString(), texts.containsAll(List.of("纯棉四件套 1.8m床", "不锈钢保温杯 500ml")));
        assertFalse(texts.contains("智能手环 心率监测")); // type 3

        tap(root(host), "不锈钢保温杯 500ml");
        assertEquals(106, next(host).getIntExtra("goods_id", 0));
    }
}
