/*
 * Checks the 农特生鲜 home screen, reached from the home page's category entry: its specialties,
 * banner and goods grid, then a class's paged goods list, the search that list opens, and a class
 * with nothing in it. The test adds six goods tagged with the zone "farm117" to the shared server;
 * together with one seed goods they fill the 生鲜果蔬 class, which opens with cat_id 117. Each step
 * builds on the one before: the list screen is opened from the classes grid, and the search is
 * started from the intent the list fired.
 */
package com.gd.mall.farmProduct;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.Browse.pullUp;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.selfSupport.SelfSupportSearchActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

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

/** Job 58: 农特生鲜, opened from the home page's second category page, and its classes' goods lists. */
@RunWith(RobolectricTestRunner.class)
public class FarmProductHomeActivityTest {

    /**
     * Shared by every test in the class; the goods added here remain on the server afterwards.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void theHomeCategoryShowsLocalSpecialtiesAndItsClassesOpenPagedListsThatOpenGoodsAndSearch() {
        for (int i = 1; i <= 6; i++) { // 1 seed goods in 生鲜果蔬 and 6 more: pages of 6 and 1
            State.Goods g = new State.Goods();
            g.goodsId = 940 + i;
            g.name = "高山蔬菜 " + i + " 号";
            g.catId = 12;
            g.storeId = 1;
            g.price = 8 + i;
            // This tag counts the goods toward the class that opens with cat_id 117.
            g.zones.add("farm117");
            StubServer.state().goods.add(g);
        }
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.getWindow().getDecorView(), "农特生鲜");
        Activity farm = open(main);
        assertEquals(FarmProductHomeActivity.class, farm.getClass());
        List<String> texts = texts(farm);
        assertTrue(texts.toString(), texts.containsAll(List.of("宁夏枸杞 500g", "¥45.0", "有机黑木耳 250g", "生鲜果蔬")));
        assertEquals(3, ((ViewPager) farm.findViewById(R.id.viewpager)).getAdapter().getCount());
        GridView goods = farm.findViewById(R.id.gv_product);
        // The goods grid holds two entries, and the second opens goods 112.
        assertEquals(2, goods.getAdapter().getCount());
        item(goods, 1);
        assertEquals(112, next(farm).getIntExtra("goods_id", 0));

        GridView classes = farm.findViewById(R.id.gv_product_class);
        item(classes, 1); // 生鲜果蔬
        Activity fresh = open(farm);
        assertEquals(FarmProductListActivity.class, fresh.getClass());
        assertEquals(117, fresh.getIntent().getIntExtra("cat_id", 0));
        assertTrue(texts(fresh).contains("生鲜果蔬"));
        PullToRefreshGridView pull = fresh.findViewById(R.id.pgv_farm_product);
        // First page: 6 of the class's 7 goods.
        assertEquals(6, pull.getRefreshableView().getAdapter().getCount());
        // Pulling up asks for page 2, which holds the 7th.
        pullUp(pull);
        assertEquals(7, pull.getRefreshableView().getAdapter().getCount());
        // Nothing is left: a toast appears and the count stays 7.
        pullUp(pull);
        assertEquals("没有更多了", toast());
        assertEquals(7, pull.getRefreshableView().getAdapter().getCount());
        item(pull.getRefreshableView(), 0);
        assertEquals(102, next(fresh).getIntExtra("goods_id", 0)); // 新疆阿克苏苹果

        tap(fresh.findViewById(R.id.right_click_view));
        Intent search = next(fresh);
        assertEquals(SelfSupportSearchActivity.class.getName(), search.getComponent().getClassName());
        Bundle args = search.getBundleExtra("bundle_key");
        // The search carries the class id inside a parcelable body under the bundle key, so it
        // searches within that class.
        assertEquals(117, ((SelfSupportSearchRequestBody) args.getParcelable("body_key")).getCat_id());
        Activity found = start(search); // the class's goods that match the keyword
        EditText box = found.findViewById(R.id.searchview);
        box.setText("苹果");
        // Gives the activity the box as its focused view, as a user typing there would, before the
        // search key is sent.
        org.robolectric.Shadows.shadowOf(found).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets the search reply arrive before the results are read.
        settle();
        assertTrue(texts(found).contains("新疆阿克苏苹果 5斤装"));

        item(classes, 3); // 休闲食品: nothing in it
        Activity snacks = open(farm);
        // An empty class still opens its list screen, with an adapter of zero goods.
        assertEquals(0, ((PullToRefreshGridView) snacks.findViewById(R.id.pgv_farm_product)).getRefreshableView().getAdapter().getCount());
    }
}
