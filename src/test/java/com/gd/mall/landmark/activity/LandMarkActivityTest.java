package com.gd.mall.landmark.activity;

import static com.gd.mall.Browse.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.gd.mall.AppHost;
import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Job 57: the landmark page's regions open the goods of a province. */
@RunWith(RobolectricTestRunner.class)
public class LandMarkActivityTest {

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

    private static View region(Activity land, int fragment) {
        return ((FragmentActivity) land).getSupportFragmentManager().findFragmentById(fragment).getView();
    }

    private static Activity landmark() {
        Activity land = Robolectric.buildActivity(LandMarkActivity.class).setup().get();
        settle();
        return land;
    }

    @Test
    public void theLandmarkPageFromTheHomePageOpensAProvincesGoodsAndTheirDetail() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewPager) main.findViewById(R.id.category_viewpager)).setCurrentItem(1);
        AppHost.run(300);
        tap(main.getWindow().getDecorView(), "中国地标优品");
        Activity land = open(main);
        assertEquals(LandMarkActivity.class, land.getClass());
        assertTrue(AppHost.texts(land).containsAll(List.of("地标馆", "热门城市", "华东", "华中", "港澳台")));

        tap(region(land, R.id.fragment_eastcity).findViewById(R.id.img_2)); // 华东: 上海市, 浙江省
        Activity province = open(land);
        assertEquals(GoodsByProvinceActivity.class, province.getClass());
        List<String> texts = AppHost.texts(province);
        assertTrue(texts.toString(), texts.containsAll(List.of("浙江省", "金华火腿 礼盒装", "券 ¥15", "¥199", "不锈钢保温杯 500ml")));
        assertFalse(texts.contains("竹纤维抽纸 24包")); // 广东省's

        ListView list = ((PullToRefreshListView) province.findViewById(R.id.listview)).getRefreshableView();
        View row = find(list, "金华火腿 礼盒装");
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent detail = next(province);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(104, detail.getIntExtra("goods_id", 0));
    }

    @Test
    public void aProvinceWithoutGoodsShowsItsEmptyTextAndAnEmptySlotOpensNothing() {
        Activity land = landmark();
        View centre = region(land, R.id.fragment_centercity); // 华中: 湖北省 only
        tap(centre.findViewById(R.id.img_2));
        assertNull(next(land));

        tap(centre.findViewById(R.id.img_1));
        Activity province = open(land);
        assertEquals(List.of("返回", "湖北省", "暂无商品信息"), AppHost.texts(province));
        assertEquals(View.GONE, province.findViewById(R.id.listview).getVisibility());
    }
}
