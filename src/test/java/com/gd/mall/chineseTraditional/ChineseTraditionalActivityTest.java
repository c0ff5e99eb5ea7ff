package com.gd.mall.chineseTraditional;

import static com.gd.mall.Browse.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.gd.mall.AppHost;
import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.search.SearchResultActivity;
import com.gd.mall.store.activity.StoreGoodsSearchActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 58: 中华老字号, opened from the home page's second category page. */
@RunWith(RobolectricTestRunner.class)
public class ChineseTraditionalActivityTest {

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
            g.zones.add("chinese");
            StubServer.state().goods.add(g);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.getWindow().getDecorView(), "中华老字号");
        Activity brands = open(main);
        assertEquals(ChineseTraditionalActivity.class, brands.getClass());
        GridView huiju = brands.findViewById(R.id.gv_product_huiju);
        GridView youxuan = brands.findViewById(R.id.gv_product_youxuan);
        assertEquals(3, huiju.getAdapter().getCount());
        assertTrue(AppHost.texts(brands).toString(), AppHost.texts(brands).containsAll(List.of("普洱", "火腿")));
        assertEquals(6, youxuan.getAdapter().getCount());
        assertEquals(View.GONE, brands.findViewById(R.id.tv_product_youxuan_no_data).getVisibility());

        scrollToBottom(brands.findViewById(R.id.root_scroll_view));
        assertEquals(9, youxuan.getAdapter().getCount());
        scrollToBottom(brands.findViewById(R.id.root_scroll_view));
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(9, youxuan.getAdapter().getCount());

        huiju.performItemClick(huiju.getChildAt(0), 0, 0); // 普洱: a search in store 1's 茶酒冲饮
        Intent search = next(brands);
        assertEquals(StoreGoodsSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("普洱", search.getStringExtra("keyword"));
        assertEquals(13, search.getIntExtra("cat_id", 0));
        assertEquals(1, search.getIntExtra("store_id", 0));
        huiju.performItemClick(huiju.getChildAt(2), 2, 2); // 五粮液: its goods
        assertEquals(111, next(brands).getIntExtra("goods_id", 0));
        youxuan.performItemClick(youxuan.getChildAt(0), 0, 0);
        assertEquals(103, next(brands).getIntExtra("goods_id", 0));
        ViewPager banner = brands.findViewById(R.id.viewpager);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertEquals(ProductDetailActivity.class.getName(), next(brands).getComponent().getClassName());

        tap(brands.findViewById(R.id.right_click_view));
        assertEquals(SearchResultActivity.class.getName(), next(brands).getComponent().getClassName());
    }

    @Test
    public void withNoEntriesAndNoGoodsBothSectionsSayThereIsNoData() {
        List<State.Banner> entries = StubServer.state().banners.stream().filter(b -> "chinese".equals(b.link)).toList();
        List<State.Goods> goods = StubServer.state().goods.stream().filter(g -> g.zones.contains("chinese")).toList();
        StubServer.state().banners.removeAll(entries);
        goods.forEach(g -> g.zones.remove("chinese"));
        Activity brands = Robolectric.buildActivity(ChineseTraditionalActivity.class).setup().get();
        settle();
        StubServer.state().banners.addAll(entries);
        goods.forEach(g -> g.zones.add("chinese"));
        assertEquals(View.VISIBLE, brands.findViewById(R.id.tv_product_huiju_no_data).getVisibility());
        assertEquals(View.VISIBLE, brands.findViewById(R.id.tv_product_youxuan_no_data).getVisibility());
        assertEquals(View.GONE, brands.findViewById(R.id.gv_product_youxuan).getVisibility());
        assertEquals(0, ((ViewPager) brands.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
