package com.gd.mall.category;

import static com.gd.mall.Browse.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.gd.mall.AppHost;
import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.search.SearchResultActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Job 6: the category tab lists the server's categories, and a pick opens the search results of that category. */
@RunWith(RobolectricTestRunner.class)
public class CatFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void fresh() throws ReflectiveOperationException {
        freshEventBus();
    }

    @Test
    public void theCategoryTabListsTheCategoryTreeAndAPickShowsTheGoodsOfThatCategory() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.cat));
        List<String> texts = AppHost.texts(main);
        // left: the top level; right: the first one's children, each with its own children under it
        assertTrue(texts.toString(), texts.containsAll(List.of("食品生鲜", "家居日用", "数码电器", "粮油米面", "大米", "杂粮干货",
                "水果干货", "苹果")));
        assertFalse(texts.contains("床上用品"));

        ListView left = main.findViewById(R.id.lv_left);
        left.performItemClick(left.getChildAt(1), 1, 1);
        AppHost.run(300);
        assertTrue(AppHost.texts(main).containsAll(List.of("床上用品", "厨具水杯", "纸品清洁")));
        assertFalse(AppHost.texts(main).contains("粮油米面"));

        left.performItemClick(left.getChildAt(0), 0, 0);
        AppHost.run(300);
        tap(main.getWindow().getDecorView(), "大米");
        SearchResultActivity rice = open(main);
        assertEquals("1101", rice.getIntent().getStringExtra("cat_id"));
        assertEquals(View.GONE, rice.findViewById(R.id.search_layout_with_type_select).getVisibility());
        texts = AppHost.texts(rice);
        assertTrue(texts.toString(), texts.containsAll(List.of("大米", "东北五常大米 5kg", "东北五常大米 25kg 店长采购装")));
        assertFalse(texts.contains("有机黑木耳 250g"));

        // a second-level name opens its whole subtree
        tap(main.getWindow().getDecorView(), "水果干货");
        SearchResultActivity fruit = open(main);
        assertEquals("水果干货", fruit.getIntent().getStringExtra("title"));
        texts = AppHost.texts(fruit);
        assertTrue(texts.toString(), texts.containsAll(List.of("新疆阿克苏苹果 5斤装", "宁夏枸杞 500g")));
        assertFalse(texts.contains("东北五常大米 5kg"));
    }
}
