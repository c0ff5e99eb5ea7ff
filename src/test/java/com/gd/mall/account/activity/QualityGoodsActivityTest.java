package com.gd.mall.account.activity;

import static com.gd.mall.Browse.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.gd.mall.AppHost;
import com.gd.mall.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Job 56: 品质好货, which nothing in the app starts, opened as the host would start it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class QualityGoodsActivityTest {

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

    @Test
    public void itShowsSuperValueBrandChoiceAndGoodGoodsWhichOpenTheirDetails() {
        Activity page = Robolectric.buildActivity(QualityGoodsActivity.class).setup().get();
        settle();
        List<String> texts = AppHost.texts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("东北五常大米 5kg", "￥59.90", "现金券抵扣:￥5.00", "现金券:￥50.00")));
        RecyclerView value = page.findViewById(R.id.rv_big_brand);
        assertEquals(3, value.getAdapter().getItemCount()); // the seed's 3 品质 goods all have a cash-coupon deduction
        GridView good = page.findViewById(R.id.gv_goods);
        assertEquals(3, good.getAdapter().getCount());

        good.performItemClick(good.getChildAt(1), 1, 1);
        assertEquals(103, next(page).getIntExtra("goods_id", 0));
        value.getChildAt(0).performClick();
        assertEquals(101, next(page).getIntExtra("goods_id", 0));
        View famous = page.findViewById(R.id.ll_famous_goods); // the 名品 block of its brand ad
        tap(famous, "五粮液 52度 500ml");
        assertEquals(111, next(page).getIntExtra("goods_id", 0));
    }
}
