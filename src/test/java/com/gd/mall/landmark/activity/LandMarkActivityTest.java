/*
 * Drives the landmark page and the province goods page it opens, against the stub server. Region
 * fragments on LandMarkActivity hold image slots; a filled slot starts GoodsByProvinceActivity for
 * one province, and an empty slot starts nothing. The tests check that the province page shows
 * only that province's goods, that search narrows them, that an item opens its product detail, and
 * what an empty province shows.
 */
package com.gd.mall.landmark.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 57: the landmark page's regions open the goods of a province. */
@RunWith(RobolectricTestRunner.class)
public class LandMarkActivityTest {

    /**
     * A JUnit class rule: one server around the whole class.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    /**
     * Looks up the region fragment by its container id and returns its root view, so each region's
     * img_N slots are searched within that region only.
     */
    private static View region(Activity land, int fragment) {
        return ((FragmentActivity) land).getSupportFragmentManager().findFragmentById(fragment).getView();
    }

    private static Activity landmark() {
        return start(new Intent(RuntimeEnvironment.getApplication(), LandMarkActivity.class));
    }

    @Test
    public void theLandmarkPageFromTheHomePageOpensAProvincesGoodsAndTheirDetail() {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewPager) main.findViewById(R.id.category_viewpager)).setCurrentItem(1);
        run(300);
        tap(main.getWindow().getDecorView(), "中国地标优品");
        Activity land = open(main);
        assertEquals(LandMarkActivity.class, land.getClass());
        assertTrue(texts(land).containsAll(List.of("地标馆", "热门城市", "华东", "华中", "港澳台")));

        tap(region(land, R.id.fragment_eastcity).findViewById(R.id.img_2)); // 华东: 上海市, 浙江省
        Activity province = open(land);
        assertEquals(GoodsByProvinceActivity.class, province.getClass());
        List<String> texts = texts(province);
        // The price, coupon and name texts must all belong to the Zhejiang goods the slot opened.
        assertTrue(texts.toString(), texts.containsAll(List.of("浙江省", "金华火腿 礼盒装", "券 ¥15", "¥199", "不锈钢保温杯 500ml")));
        assertFalse(texts.contains("竹纤维抽纸 24包")); // 广东省's

        ListView list = ((PullToRefreshListView) province.findViewById(R.id.listview)).getRefreshableView();
        // The position is taken from the row's own view, so the item click hits the right adapter
        // position whatever headers come before it.
        item(list, list.getPositionForView(find(list, "金华火腿 礼盒装")));
        Intent detail = next(province);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(104, detail.getIntExtra("goods_id", 0));
    }

    @Test
    public void aSearchInAProvinceShowsOnlyTheGoodsWithTheKey() {
        Activity land = landmark();
        tap(region(land, R.id.fragment_eastcity).findViewById(R.id.img_2)); // 浙江省
        // next() gives the intent the tap asked for, which is edited before the activity is
        // started by hand.
        Intent intent = next(land);
        intent.removeExtra("hide"); // the search box shows
        Activity province = start(intent);
        // Typing a key filters the list; settle() waits for the new answer.
        type(province, R.id.searchview, "保温杯");
        settle();
        List<String> texts = texts(province);
        assertTrue(texts.toString(), texts.contains("不锈钢保温杯 500ml"));
        assertFalse(texts.toString(), texts.contains("金华火腿 礼盒装"));
    }

    @Test
    public void aProvinceWithoutGoodsShowsItsEmptyTextAndAnEmptySlotOpensNothing() {
        Activity land = landmark();
        View centre = region(land, R.id.fragment_centercity); // 华中: 湖北省 only
        tap(centre.findViewById(R.id.img_2));
        // An empty slot starts nothing at all.
        assertNull(next(land));

        tap(centre.findViewById(R.id.img_1));
        Activity province = open(land);
        // The exact list shows the back text, the province and the empty text, and no goods.
        assertEquals(List.of("返回", "湖北省", "暂无商品信息"), texts(province));
        // The list itself is hidden when the province has no goods.
        assertEquals(View.GONE, province.findViewById(R.id.listview).getVisibility());
    }
}
