/*
 * Drives the goods search screen under Robolectric against one stub server for the whole class.
 * Tests reach the screen from the home page's search bar or start it directly for a category, then
 * type, tap and read texts and toasts through the host helpers. The private helpers unwrap the
 * list inside the pull-to-refresh view, so assertions compare goods names in display order, and
 * shown counts results without the list's header and footer.
 */
package com.gd.mall.search;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.Browse.pullUp;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.store.activity.StoreMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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

/** Job 7: the search lists the goods (and stores) matching a keyword or category, sorts and pages them, and opens one. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * Started once for the class rather than once per test, so every test here talks to the same
     * server.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() throws ReflectiveOperationException {
        freshEventBus();
    }

    /** The search screen as the home page's search bar opens it, with the search box focused. */
    private static SearchResultActivity fromTheHomeSearchBar() {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main, R.id.search_layout);
        SearchResultActivity search = open(main);
        // Focus is set by hand because nothing here touches the box, and the search button's
        // behaviour depends on which view has focus, as the hidden-search-box test of the self-run
        // search shows.
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.searchview));
        return search;
    }

    private static void search(SearchResultActivity screen, String keyword) {
        type(screen, R.id.searchview, keyword);
        tap(screen, R.id.btn_search);
    }

    private static ListView list(Activity screen) {
        // The pull-to-refresh view wraps a plain ListView; rows, headers and item clicks all live
        // on that inner list.
        return ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The goods names shown in the result list, top to bottom. */
    private static List<String> names(Activity screen) {
        // Only text views with the goods-name id count, so prices and other row texts drop out; a
        // list with no goods gives an empty list.
        return all(list(screen), TextView.class).stream().filter(v -> v.getId() == R.id.name)
                .map(v -> v.getText().toString()).toList();
    }

    @Test
    public void aKeywordFromTheHomeSearchBarListsItsGoodsSortedAsAskedAndAStoreSearchOpensTheStore() {
        SearchResultActivity search = fromTheHomeSearchBar();
        assertTrue(texts(search).contains("搜索历史"));

        search(search, "大米");
        // Both rice goods match; this is the order before any sort is chosen.
        assertEquals(List.of("东北五常大米 5kg", "东北五常大米 25kg 店长采购装"), names(search));
        tap(search, R.id.order_price); // price, high to low
        assertEquals(List.of("东北五常大米 25kg 店长采购装", "东北五常大米 5kg"), names(search));
        tap(search, R.id.order_price); // low to high
        assertEquals(List.of("东北五常大米 5kg", "东北五常大米 25kg 店长采购装"), names(search));
        tap(search, R.id.order_sale); // best sellers first
        assertEquals(List.of("东北五常大米 5kg", "东北五常大米 25kg 店长采购装"), names(search));

        item(list(search), 2); // the second goods (the list's header comes first)
        Intent detail = next(search);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Position 2 is the second goods after the sale sort, the 25kg pack, whose id is 113.
        assertEquals(113, detail.getIntExtra("goods_id", 0));

        type(search, R.id.searchview, "旗舰店");
        // The keyword is only typed, not searched; picking the store type from the popup is what
        // runs the search, so the store name appears without a tap on the search button.
        tap(search, R.id.tv_search_type);
        tap(popup().getContentView().findViewById(R.id.tv_shop_persion)); // 店铺
        assertTrue(texts(search).toString(), texts(search).contains("商城自营旗舰店"));
        // Position 1 is the first store, right after the header.
        item(list(search), 1);
        Intent store = next(search);
        assertEquals(StoreMainActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("store_id", 0));
    }

    @Test
    public void anEmptyKeywordIsNotSearchedAMissShowsNoGoodsAndEachKeywordJoinsTheHistory() {
        SearchResultActivity search = fromTheHomeSearchBar();
        tap(search, R.id.img_delete_search_history); // 清空搜索历史
        // An empty keyword only raises a toast, and the history section stays visible.
        search(search, "");
        assertEquals("请输入商品名称进行搜索", toast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_histroy).getVisibility());

        search(search, "没有这种东西");
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.listview).getVisibility());
        assertTrue(texts(search).contains("暂无商品信息"));

        search(search, "茶");
        assertTrue(texts(search).contains("云南普洱茶 357g"));
        tap(search, R.id.img_clear_edt);
        assertEquals(View.GONE, search.findViewById(R.id.listview).getVisibility());
        List<String> history = texts(search.findViewById(R.id.search_history_flow_layout));
        // Newest first; the empty keyword never joined, and the history was cleared at the start,
        // so exactly these two remain.
        assertEquals(List.of("茶", "没有这种东西"), history);

        tap(search.getWindow().getDecorView(), "没有这种东西"); // a history keyword searches again
        assertEquals("没有这种东西", ((EditText) search.findViewById(R.id.searchview)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aCategoryOfMoreThanAPageLoadsTheNextPageWhenPulledUpUntilThereIsNoMore() {
        for (int i = 1; i <= 9; i++) { // 3 seed goods in 粮油米面 and 9 more: 12, two pages of 10
            State.Goods g = new State.Goods();
            // Ids 901 to 909 and prices 11 to 19, all in category 11 of store 1, so the category
            // holds the 12 goods the comment above counts.
            g.goodsId = 900 + i;
            g.name = "杂粮 " + i + " 号";
            g.catId = 11;
            g.storeId = 1;
            g.price = 10 + i;
            StubServer.state().goods.add(g);
        }
        // Started directly, as a category entry would start it, with the category id passed as a
        // string.
        SearchResultActivity search = start(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("cat_id", "11").putExtra("title", "粮油米面").putExtra("hide", true));
        PullToRefreshListView pull = search.findViewById(R.id.listview);
        assertEquals(10, shown(pull));

        pullUp(pull);
        // The second page adds the remaining 2 goods, and the title extra still shows.
        assertEquals(12, shown(pull));
        assertTrue(texts(search).toString(), texts(search).contains("粮油米面"));

        pullUp(pull);
        // A third pull finds nothing more: a toast, and the count stays at 12.
        assertEquals("没有更多了", toast());
        assertEquals(12, shown(pull));
    }

    /** How many results the list holds (its pull-to-refresh header and footer aside). */
    private static int shown(PullToRefreshListView pull) {
        // The list's adapter is wrapped together with the header and footer views; the wrapped
        // adapter's count is the results alone, so 10 means 10 goods.
        return ((HeaderViewListAdapter) pull.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
    }
}
