/*
 * Checks the two self-run mall home screens: the newer one with blocks, category tabs and grid
 * cells whose buttons add to the cart, and the older one with four sections, a banner list and a
 * category search. cartOf reads the server's cart directly, so a tap is checked where it is
 * stored, and the add tests log in first because a guest's add only opens the login screen. The
 * configured screen size gives laid-out views a known size to tap.
 */
package com.gd.mall.selfSupport;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.State;
import stubserver.StubServer;

/** Job 59: the self-run mall's two home screens, as the host starts them: tabs and sections of goods, add to cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SelfSupportActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    /**
     * Opened with the title extra, which the screen shows among its texts.
     */
    private static Activity mall() {
        return start(new Intent(RuntimeEnvironment.getApplication(), SelfSupportActivity.class).putExtra("title", "自营专区"));
    }

    /** The add-to-cart button in the grid cell of the goods named {@code name}. */
    private static View addButton(Activity mall, String name) {
        // Finds the row holding that name, then the button inside it, so buttons sharing one id in
        // other cells are not confused.
        return row(mall.getWindow().getDecorView(), name).findViewById(R.id.iv_add_to_cart);
    }

    private static List<String> cartOf(String mobile) {
        State s = StubServer.state();
        // Holds the state's lock across both reads, so they see one consistent snapshot against
        // any other code locking the same object.
        synchronized (s) {
            // The member is looked up by mobile; get() throws if no account has it, failing the
            // test there.
            int member = s.accounts.stream().filter(a -> mobile.equals(a.mobile)).findFirst().get().memberId;
            // Buy-now lines are left out; each remaining line becomes goods id, x, count.
            return s.cart.stream().filter(l -> l.memberId == member && !l.buyNow).map(l -> l.goodsId + "x" + l.num)
                    .collect(Collectors.toList());
        }
    }

    @Test
    public void theNewerMallShowsItsBlocksAndCategoryTabsAndAddsGoodsOfTheAllTabToTheCart() {
        login("13800138000", "test1234");
        // Emptied after login so the two taps below can produce exactly one line.
        StubServer.state().cart.clear();
        Activity mall = mall();
        List<String> texts = texts(mall);
        assertTrue(texts.toString(), texts.containsAll(List.of("自营专区", "优惠专区", "超值专区", "全部", "粮油副食", "生鲜水果",
                "名茶好酒", "滋补养生", "活动专区", "东北五常大米 5kg", "￥59.90", "销量：320")));

        tap(addButton(mall, "新疆阿克苏苹果 5斤装"));
        tap(addButton(mall, "新疆阿克苏苹果 5斤装"));
        assertEquals("添加成功", toast());
        // Two taps on the same goods merge into one line of count 2, not two lines.
        assertEquals(List.of("102x2"), cartOf("13800138000"));

        tap(mall.getWindow().getDecorView(), "云南普洱茶 357g");
        assertEquals(103, next(mall).getIntExtra("goods_id", 0));
        tap(mall.findViewById(R.id.img_top_1)); // the first goods of the first block
        assertEquals(101, next(mall).getIntExtra("goods_id", 0));

        // a category's tab loads that category's goods
        tap(mall.findViewById(R.id.viewpagertab), "生鲜水果");
        ViewPager tabs = mall.findViewById(R.id.viewpager);
        // The 生鲜水果 tab is third after 全部 and 粮油副食, so the pager sits at index 2.
        assertEquals(2, tabs.getCurrentItem());
        // The page is read from that tab's fragment, because a ViewPager also keeps neighbouring
        // pages, whose texts would mix in.
        View page = ((SelfSupportActivity.TabPagerAdapter) tabs.getAdapter()).getItem(2).getView();
        assertEquals(List.of("新疆阿克苏苹果 5斤装", "¥39.80"), texts(page).subList(0, 2));
        tap(mall.findViewById(R.id.iv_see_more));
        assertEquals(SelfSupportCategoryActivity.class.getName(), next(mall).getComponent().getClassName());
    }

    @Test
    public void theOlderMallShowsItsFourSectionsAndASectionsBannerOpensItsWholeList() {
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), SelfSupportHomeActivity.class));
        // Each section is its own view, so assertions read one section at a time.
        View hot = home.findViewById(R.id.ddHotfragment);
        // best sellers of the self-run store, three of them shown
        assertEquals(List.of("热销商品", "商城自营旗舰店精选", "东北五常大米 5kg", "¥59.90", "¥79.00", "可获得积分6",
                "新疆阿克苏苹果 5斤装", "¥39.80"), texts(hot).subList(0, 8));
        assertTrue(texts(hot).toString(), texts(hot).contains("有机黑木耳 250g"));
        assertEquals("单品推荐", texts(home.findViewById(R.id.ddSingleGoodsfragment)).get(0));
        tap(hot, "新疆阿克苏苹果 5斤装");
        assertEquals(102, next(home).getIntExtra("goods_id", 0));
        // a tab marks itself and scrolls to its section
        tap(home.findViewById(R.id.ddNewTitle));
        // Tapping the new-goods title moves the indicator to it and off the hot title.
        assertTrue(home.findViewById(R.id.ddNewTitle).findViewById(R.id.indicator).isShown());
        assertFalse(home.findViewById(R.id.ddHotTitle).findViewById(R.id.indicator).isShown());
        tap(home.findViewById(R.id.classify));
        assertEquals(SelfSupportCategoryActivity.class.getName(), next(home).getComponent().getClassName());

        tap(hot.findViewById(R.id.bannerView));
        Activity list = open(home);
        assertEquals(SelfSupportBannerListActivity.class, list.getClass());
        assertEquals("热销商品", texts(list).get(0));
        android.widget.Adapter rows = ((SelfSupportBannerListActivity) list).mListView.getRefreshableView().getAdapter();
        List<String> all = new java.util.ArrayList<>();
        // Only rows whose item is a goods bean are collected, skipping any other kind of item the
        // adapter holds.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof com.gd.mall.bean.SelfSupportCategoryItemInfo) {
                all.add(((com.gd.mall.bean.SelfSupportCategoryItemInfo) rows.getItem(i)).getName());
            }
        }
        assertEquals(List.of("东北五常大米 5kg", "新疆阿克苏苹果 5斤装", "有机黑木耳 250g", "宁夏枸杞 500g", "云南普洱茶 357g",
                "东北五常大米 25kg 店长采购装", "宁夏枸杞 5kg 店长采购装"), all);
        android.widget.ListView lv = ((SelfSupportBannerListActivity) list).mListView.getRefreshableView();
        // getPositionForView turns the found row into its adapter position, so the click lands on
        // that goods whatever the header count.
        item(lv, lv.getPositionForView(find(lv, "有机黑木耳 250g")));
        assertEquals(112, next(list).getIntExtra("goods_id", 0));

        // the recommended picture of a category searches it
        tap(home.findViewById(R.id.goods1));
        Activity search = open(home);
        assertEquals(SelfSupportSearchActivity.class, search.getClass());
        assertTrue(texts(search).toString(), texts(search).contains("东北五常大米 5kg"));
        // The picture's search is narrower than the whole store: rice shows, the goji does not.
        assertFalse(texts(search).contains("宁夏枸杞 500g"));
    }

    @Test
    public void addingToTheCartNeedsALoginAndGoodsInStock() {
        Activity guest = mall();
        tap(addButton(guest, "东北五常大米 5kg"));
        // A guest's add goes to the login screen instead of the cart.
        assertEquals(LoginActivity.class.getName(), next(guest).getComponent().getClassName());

        login("13800138000", "test1234");
        StubServer.state().cart.clear();
        State.Goods tea = StubServer.state().goods(103);
        // The seeded stock is saved and put back in finally, so later tests on the same server
        // state still find the tea in stock.
        int stock = tea.stock;
        tea.stock = 0;
        try {
            Activity mall = mall();
            tap(addButton(mall, "云南普洱茶 357g"));
            assertEquals("库存不足", toast());
            assertTrue(cartOf("13800138000").isEmpty());
        } finally {
            tea.stock = stock;
        }
    }
}
