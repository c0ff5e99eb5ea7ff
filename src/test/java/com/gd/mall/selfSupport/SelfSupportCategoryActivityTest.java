/*
 * Walks the self-run store's category screen: from the home page through the mall to the category
 * tree, into a subcategory's goods list with its banners, and the keyword search that opens a
 * separate result screen. The other two tests start the search and list screens directly with the
 * bundle and nav extras those screens read, to cover the hidden search box, an empty keyword, no
 * results and a category without goods. That empty category is added to the shared server state
 * under its lock and removed afterwards.
 */
package com.gd.mall.selfSupport;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.Browse.pullUp;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.bean.NavData;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.view.X5WebActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 60: the self-run store's category tree, its goods lists with banners, and the keyword search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SelfSupportCategoryActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void fromTheHomePageTheCategoryTreeOpensACategorysGoodsWithBannersAndTheSearchFindsGoods() {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.findViewById(R.id.iv_zy_zq));
        Activity mall = open(main);
        assertEquals(SelfSupportActivity.class, mall.getClass());
        tap(mall.findViewById(R.id.iv_see_more));
        Activity tree = open(mall);
        assertEquals(SelfSupportCategoryActivity.class, tree.getClass());
        // The content pane holds only the selected top category and its subcategories, apart from
        // the group list.
        View content = tree.findViewById(R.id.category_content);
        // the top categories of the self-run store; the first one is shown with its sub-categories
        assertTrue(texts(tree).toString(), texts(tree).containsAll(List.of("粮油副食", "生鲜水果", "名茶好酒", "活动专区")));
        // At start the first category is selected, shown with its two subcategories.
        assertEquals(List.of("粮油副食", "大米", "干货"), texts(content));

        tap(find(tree.findViewById(R.id.category_group), "名茶好酒"));
        // 名茶好酒 shows no subcategories here, so only its own name is in the pane.
        assertEquals(List.of("名茶好酒"), texts(content));
        tap(find(tree.findViewById(R.id.category_group), "粮油副食"));
        tap(content, "干货");
        Activity goods = open(tree);
        assertEquals(DataActivity.class, goods.getClass());
        assertEquals("干货", texts(goods).get(0));
        // The goods list lives in the fragment held in fl_content, so it is reached through the
        // fragment manager.
        DataFragment2 data = (DataFragment2) ((DataActivity) goods).getSupportFragmentManager().findFragmentById(R.id.fl_content);
        ListView list = data.mPullListView.getRefreshableView();
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("宁夏枸杞 500g", "销量：133", "价格：45.00", "有机黑木耳 250g")));
        pullUp(data.mPullListView);
        assertEquals("没有更多了", toast()); // both goods came on the first page
        // The refused pull leaves the rows exactly as they were.
        assertEquals(shown, texts(list));
        // the banners of the category head the list; a banner opens its page
        View banner = find(list, v -> v.getId() == R.id.image && v.hasOnClickListeners());
        assertNotNull("no banner above the goods", banner);
        tap(banner);
        Intent page = next(goods);
        assertEquals(X5WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("http://api.shop.example/goods/"));
        // Clicking the row through the list opens the detail; the black fungus is id 112.
        item(list, list.getPositionForView(find(list, "有机黑木耳 250g")));
        Intent detail = next(goods);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(112, detail.getIntExtra("goods_id", 0));

        // a keyword typed on the category page searches the self-run store's goods
        EditText search = tree.findViewById(R.id.searchview);
        search.setText("大米");
        shadowOf(tree).setCurrentFocus(search);
        // The editor action runs the search as the keyboard's search key would, with focus set
        // first because the search depends on which view is focused.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = open(tree);
        assertEquals(SelfSupportSearchActivity.class, found.getClass());
        ListView results = ((SelfSupportSearchActivity) found).mListView.getRefreshableView();
        assertEquals(List.of("东北五常大米 5kg", "东北五常大米 25kg 店长采购装"), names(found));
        // Same price toggle as the plain search: the first tap puts the 25kg pack first.
        tap(found.findViewById(R.id.order_price)); // price, high to low
        assertEquals(List.of("东北五常大米 25kg 店长采购装", "东北五常大米 5kg"), names(found));
        // The 5kg rice is found by name, so the position follows whatever order the sort left.
        item(results, results.getPositionForView(find(results, "东北五常大米 5kg")));
        assertEquals(101, next(found).getIntExtra("goods_id", 0));
    }

    /** The goods names the search list shows, top to bottom. */
    private static List<String> names(Activity found) {
        // Result rows carry goods names under goodsTitle, not under the plain search's name id.
        return all(((SelfSupportSearchActivity) found).mListView, TextView.class).stream()
                .filter(v -> v.getId() == R.id.goodsTitle).map(v -> v.getText().toString()).toList();
    }

    @Test
    public void aListOpenedFromARecommendedPictureHasNoSearchBoxAndItsSearchButtonAsksForAName() {
        // The body a recommended picture would pass: store 1, the keyword, first page of 20, so
        // both rice goods fit on one page.
        SelfSupportSearchRequestBody body = new SelfSupportSearchRequestBody();
        body.setStore_id(1);
        body.setKeyword("大米");
        body.setPageNo(1);
        body.setPageSize(20);
        Bundle bundle = new Bundle();
        bundle.putParcelable(SelfSupportSearchActivity.BODY_KEY, body);
        // HIDE_KEY true hides the search box, leaving only the results.
        bundle.putBoolean(SelfSupportSearchActivity.HIDE_KEY, true);
        SelfSupportSearchActivity found = start(new Intent(RuntimeEnvironment.getApplication(), SelfSupportSearchActivity.class)
                .putExtra(SelfSupportSearchActivity.BUNDLE_KEY, bundle));
        assertEquals(List.of("东北五常大米 5kg", "东北五常大米 25kg 店长采购装"), names(found));
        assertFalse(found.mSearchView.isShown());
        tap(found.findViewById(R.id.btn_search)); // nothing focused: the search box is hidden
        assertEquals("请输入商品名称", toast());
    }

    @Test
    public void aSearchWithoutResultsAnEmptyKeywordAndACategoryWithoutGoodsSayTheyHaveNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfSupportSearchActivity.class);
        Bundle bundle = new Bundle();
        // No search body is passed, only the flag that keeps the box shown.
        bundle.putBoolean(SelfSupportSearchActivity.HIDE_KEY, false);
        intent.putExtra(SelfSupportSearchActivity.BUNDLE_KEY, bundle);
        SelfSupportSearchActivity search = start(intent);
        shadowOf(search).setCurrentFocus(search.mSearchView); // the user's finger on the search box
        // With focus on the empty box, the button still answers with the ask-for-a-name toast.
        tap(search.findViewById(R.id.btn_search));
        assertEquals("请输入商品名称", toast());
        search.mSearchView.setText("火星土豆");
        tap(search.findViewById(R.id.btn_search));
        // A keyword nothing matches hides the list and shows the empty text view instead.
        assertEquals(View.GONE, search.mListView.getVisibility());
        assertEquals("暂无商品信息", search.mEmptyTV.getText().toString());
        assertTrue(search.mEmptyTV.isShown());

        // a category of the self-run store that holds no goods yet
        State state = StubServer.state();
        State.StoreCat empty = new State.StoreCat();
        // The store's categories live in the shared server state, so the change is made under the
        // state's lock.
        synchronized (state) {
            empty.storeCatId = 599;
            empty.name = "新品预售";
            state.store(1).cats.add(empty);
        }
        NavData nav = new NavData();
        nav.store_id = 1;
        nav.store_cat_id = "599";
        nav.store_cat_name = "新品预售";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DataActivity.class).putExtra("data", nav);
        DataActivity goods = start(open);
        DataFragment2 list = (DataFragment2) goods.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(list.mEmptyView.isShown());
        // Only the title and the no-goods text are on screen.
        assertEquals(List.of("新品预售", "暂无商品"), texts(goods));
        synchronized (state) {
            // Removed again so later tests see only the seeded categories.
            state.store(1).cats.remove(empty);
        }
    }
}
