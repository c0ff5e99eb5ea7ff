/*
 * Opens the main screen's category tab and checks that the two-level list follows the server's
 * category tree, with the first top level selected at start. Choosing a left item swaps the right
 * side's children. A tap on a leaf category, or on a second-level one, opens search results
 * filtered to that category, or to that category's whole subtree.
 */
package com.gd.mall.category;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.search.SearchResultActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 6: the category tab lists the server's categories, and a pick opens the search results of that category. */
@RunWith(RobolectricTestRunner.class)
public class CatFragmentTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() throws ReflectiveOperationException {
        freshEventBus();
    }

    @Test
    public void theCategoryTabListsTheCategoryTreeAndAPickShowsTheGoodsOfThatCategory() {
        // At start the right side shows only the first top level's children, so a second-level
        // name of the next top level is absent.
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main, R.id.cat);
        List<String> texts = texts(main);
        // left: the top level; right: the first one's children, each with its own children under it
        assertTrue(texts.toString(), texts.containsAll(List.of("食品生鲜", "家居日用", "数码电器", "粮油米面", "大米", "杂粮干货",
                "水果干货", "苹果")));
        assertFalse(texts.contains("床上用品"));

        ListView left = main.findViewById(R.id.lv_left);
        // Picking the second top level replaces the right side, so the first one's children
        // disappear.
        item(left, 1);
        assertTrue(texts(main).containsAll(List.of("床上用品", "厨具水杯", "纸品清洁")));
        assertFalse(texts(main).contains("粮油米面"));

        // The first top level is chosen again so that 大米 is on screen to tap.
        item(left, 0);
        tap(main.getWindow().getDecorView(), "大米");
        SearchResultActivity rice = open(main);
        // The category id travels as a string extra, and the type selector is hidden for a
        // category search.
        assertEquals("1101", rice.getIntent().getStringExtra("cat_id"));
        assertEquals(View.GONE, rice.findViewById(R.id.search_layout_with_type_select).getVisibility());
        texts = texts(rice);
        assertTrue(texts.toString(), texts.containsAll(List.of("大米", "东北五常大米 5kg", "东北五常大米 25kg 店长采购装")));
        assertFalse(texts.contains("有机黑木耳 250g"));

        // a second-level name opens its whole subtree
        tap(main.getWindow().getDecorView(), "水果干货");
        SearchResultActivity fruit = open(main);
        assertEquals("水果干货", fruit.getIntent().getStringExtra("title"));
        texts = texts(fruit);
        assertTrue(texts.toString(), texts.containsAll(List.of("新疆阿克苏苹果 5斤装", "宁夏枸杞 500g")));
        assertFalse(texts.contains("东北五常大米 5kg"));
    }
}
