package com.gd.mall.store.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.selfSupport.DataActivity;
import com.gd.mall.store.fragment.StoreHotGoodsFragment;
import com.gd.mall.store.fragment.StoreNewGoodsFragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Job 11: a store's home with its hot and new goods, its categories, details, all goods and in-store search. */
@RunWith(RobolectricTestRunner.class)
public class StoreMainActivityTest {

    /**
     * As a class rule, the AppHost server is set up once before this class's tests and torn down
     * after them.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() throws ReflectiveOperationException {
        freshEventBus();
    }

    /**
     * The store's home, as the goods page's 进店 opens it. Its pages are laid out before the store's answer
     * arrives, as on a phone, where a frame comes sooner than the server (the stand-in answers at once).
     */
    private static StoreMainActivity store(int storeId) {
        ActivityController<StoreMainActivity> store = Robolectric.buildActivity(StoreMainActivity.class,
                new Intent().putExtra("store_id", storeId)).create().start().postCreate(null).visible();
        // The run(100) step sits between visible and resume; keeping it there keeps the
        // layout-before-answer order described in the Javadoc above.
        run(100);
        store.resume().postResume();
        settle();
        return store.get();
    }

    private static List<String> page(StoreMainActivity store, Class<? extends Fragment> cls) {
        // Only the first fragment of the requested class counts; if the manager holds none, the
        // AssertionError names the class, so the failure shows which page was missing.
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return texts(f.getView());
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The in-store search as the store's search box opens it, with a keyword searched. */
    private static Activity searchInStore(StoreMainActivity store, String keyword) {
        tap(store, R.id.store_search_view);
        Activity search = open(store);
        EditText box = search.findViewById(R.id.searchview);
        // Focus goes to the box through Robolectric's shadow before the editor action, as on a
        // phone, where the box has focus when the keyboard's search key is pressed.
        shadowOf(search).setCurrentFocus(box);
        box.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH runs the box's editor-action listener as the
        // keyboard's search key would; the test relies on this to start the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        return search;
    }

    @Test
    public void aStoreShowsItsHomeHotAndNewGoodsCategoriesDetailsAllGoodsAndFindsItsGoods() {
        StoreMainActivity store = store(1);
        List<String> texts = texts(store);
        assertTrue(texts.toString(), texts.containsAll(List.of("商城自营旗舰店", "店铺评分：98.0%", "东北五常大米 5kg", "¥59.90")));

        tap(store, R.id.store_hot_goods_btn);
        // The hot goods button must move the pager to page index 2, counted from 0.
        assertEquals(2, ((ViewPager) store.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("东北五常大米 5kg", page(store, StoreHotGoodsFragment.class).get(0)); // best seller first
        tap(store, R.id.store_new_goods_btn);
        assertEquals("宁夏枸杞 5kg 店长采购装", page(store, StoreNewGoodsFragment.class).get(0)); // newest first

        tap(store, R.id.store_goods_category);
        Activity categories = open(store);
        assertTrue(texts(categories).containsAll(List.of("粮油副食", "生鲜水果", "活动专区", "大米", "干货")));
        // Tapping the text 大米 anywhere in the category screen's view tree must open a DataActivity
        // that lists rice but not the black fungus from another category.
        tap(categories.getWindow().getDecorView(), "大米");
        Activity rice = open(categories);
        assertEquals(DataActivity.class, rice.getClass());
        assertTrue(texts(rice).toString(), texts(rice).contains("东北五常大米 5kg"));
        assertFalse(texts(rice).contains("有机黑木耳 250g"));

        tap(store, R.id.store_detials);
        List<String> details = texts(open(store));
        assertTrue(details.toString(), details.containsAll(List.of("好评率", "98.0%", "开店时间", "2016-01-01", "400-800-0001",
                "北京省北京市朝阳区建国路88号")));

        tap(store, R.id.store_all_goods);
        List<String> all = texts(open(store));
        assertTrue(all.toString(), all.containsAll(List.of("全部商品", "东北五常大米 5kg", "新疆阿克苏苹果 5斤装")));

        List<String> found = texts(searchInStore(store, "大米"));
        assertTrue(found.toString(), found.containsAll(List.of("东北五常大米 5kg", "东北五常大米 25kg 店长采购装")));
        assertFalse(found.contains("有机黑木耳 250g"));
    }

    @Test
    public void anInStoreSearchFindsOnlyThatStoresGoodsAndAVisitorMustLogInToCollectTheStore() {
        StoreMainActivity store = store(2);
        assertTrue(texts(store).contains("江南好物馆"));
        Activity search = searchInStore(store, "大米"); // rice is sold by store 1 only
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
        assertTrue(texts(search).contains("暂无商品信息"));

        tap(store, R.id.store_collect);
        // A visitor who taps collect is sent on: the intent the store started must name
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(store).getComponent().getClassName());
    }
}
