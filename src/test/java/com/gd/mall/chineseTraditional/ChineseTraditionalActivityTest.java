/*
 * Drives the 中华老字号 screen against the shared stub server. One test reaches it from the home page's
 * category entry and checks its banner, gathered entries and paged selection grid, along with the
 * screens each of them opens. The other test starts the screen directly, with the zone's banners
 * and goods hidden, to check the no-data views. Goods join the zone by carrying the "chinese" tag
 * in their zones, and entries are banners whose link is "chinese", as the second test's filters
 * show. Both tests change server state, so what one adds or removes is seen by later tests unless
 * it is put back.
 */
package com.gd.mall.chineseTraditional;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.search.SearchResultActivity;
import com.gd.mall.store.activity.StoreGoodsSearchActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 58: 中华老字号, opened from the home page's second category page. */
@RunWith(RobolectricTestRunner.class)
public class ChineseTraditionalActivityTest {

    /**
     * One stub server serves every test in the class, so its state outlives each test.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    /**
     * Scrolls to the content's full height, past the visible bottom, so the scroll view reaches
     * its end and asks for the next page; settle lets that reply land before the adapter is
     * counted.
     */
    private static void scrollToBottom(ScrollView scroll) {
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        settle();
    }

    @Test
    public void theHomeCategoryOpensItsGatheredEntriesAndSelectionWhichPagesAtTheBottomAndOpensGoodsAndSearches() {
        for (int i = 1; i <= 5; i++) { // 4 seed goods and 5 more: 6 on the first screen, 3 on page 2
            State.Goods g = new State.Goods();
            g.goodsId = 930 + i;
            g.name = "老字号酱菜 " + i;
            g.catId = 14;
            g.storeId = 2;
            g.price = 20 + i;
            // The "chinese" zone tag is what puts these goods into the selection grid.
            g.zones.add("chinese");
            StubServer.state().goods.add(g);
        }
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.getWindow().getDecorView(), "中华老字号");
        Activity brands = open(main);
        assertEquals(ChineseTraditionalActivity.class, brands.getClass());
        GridView huiju = brands.findViewById(R.id.gv_product_huiju);
        GridView youxuan = brands.findViewById(R.id.gv_product_youxuan);
        assertEquals(3, huiju.getAdapter().getCount());
        assertTrue(texts(brands).toString(), texts(brands).containsAll(List.of("普洱", "火腿")));
        assertEquals(6, youxuan.getAdapter().getCount());
        assertEquals(View.GONE, brands.findViewById(R.id.tv_product_youxuan_no_data).getVisibility());

        // The first scroll to the end: the zone holds 9 goods and 6 are already shown, so the
        // second page brings the other 3 and the count becomes 9.
        scrollToBottom(brands.findViewById(R.id.root_scroll_view));
        assertEquals(9, youxuan.getAdapter().getCount());
        // A second scroll finds nothing left: the screen toasts and keeps its 9 goods.
        scrollToBottom(brands.findViewById(R.id.root_scroll_view));
        assertEquals("没有更多数据", toast());
        assertEquals(9, youxuan.getAdapter().getCount());

        item(huiju, 0); // 普洱: a search in store 1's 名茶好酒
        Intent search = next(brands);
        assertEquals(StoreGoodsSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("普洱", search.getStringExtra("keyword"));
        assertEquals(1, search.getIntExtra("store_id", 0));
        // Starting the captured intent checks that the keyword and store reach a search that finds
        // the tea.
        assertTrue(texts(start(search)).contains("云南普洱茶 357g"));
        item(huiju, 2); // 五粮液: its goods
        assertEquals(111, next(brands).getIntExtra("goods_id", 0));
        item(youxuan, 0);
        assertEquals(103, next(brands).getIntExtra("goods_id", 0));
        ViewPager banner = brands.findViewById(R.id.viewpager);
        assertEquals(3, banner.getAdapter().getCount());
        // A banner entry opens the goods detail screen.
        banner.getChildAt(0).performClick();
        assertEquals(ProductDetailActivity.class.getName(), next(brands).getComponent().getClassName());

        tap(brands.findViewById(R.id.right_click_view));
        assertEquals(SearchResultActivity.class.getName(), next(brands).getComponent().getClassName());
    }

    @Test
    public void withNoEntriesAndNoGoodsBothSectionsSayThereIsNoData() {
        // Keeps the zone's banners and tagged goods so they can be put back once the screen has
        // loaded without them.
        List<State.Banner> entries = StubServer.state().banners.stream().filter(b -> "chinese".equals(b.link)).toList();
        List<State.Goods> goods = StubServer.state().goods.stream().filter(g -> g.zones.contains("chinese")).toList();
        StubServer.state().banners.removeAll(entries);
        goods.forEach(g -> g.zones.remove("chinese"));
        // The screen loads while the zone is empty; the state goes back right after, and the
        // asserts below still see the empty result because that load has already happened.
        Activity brands = start(new Intent(RuntimeEnvironment.getApplication(), ChineseTraditionalActivity.class));
        StubServer.state().banners.addAll(entries);
        goods.forEach(g -> g.zones.add("chinese"));
        assertEquals(View.VISIBLE, brands.findViewById(R.id.tv_product_huiju_no_data).getVisibility());
        assertEquals(View.VISIBLE, brands.findViewById(R.id.tv_product_youxuan_no_data).getVisibility());
        assertEquals(View.GONE, brands.findViewById(R.id.gv_product_youxuan).getVisibility());
        // With no entries the banner pager has no pages.
        assertEquals(0, ((ViewPager) brands.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
