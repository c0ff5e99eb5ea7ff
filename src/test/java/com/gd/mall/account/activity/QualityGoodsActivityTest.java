/*
 * Starts 品质好货 with a bare intent against the class-wide stub server and checks the text its three
 * blocks show and the goods each one opens. The big-brand RecyclerView and the goods GridView are
 * read through their adapters. A tap is checked by the goods_id of the intent it starts.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.gd.mall.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 56: 品质好货, which nothing in the app starts, opened as the host would start it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class QualityGoodsActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void itShowsSuperValueBrandChoiceAndGoodGoodsWhichOpenTheirDetails() {
        Activity page = start(new Intent(RuntimeEnvironment.getApplication(), QualityGoodsActivity.class));
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("东北五常大米 5kg", "￥59.90", "现金券抵扣:￥5.00", "现金券:￥50.00")));
        RecyclerView value = page.findViewById(R.id.rv_big_brand);
        assertEquals(3, value.getAdapter().getItemCount()); // the seed's 3 品质 goods all have a cash-coupon deduction
        GridView good = page.findViewById(R.id.gv_goods);
        // The goods grid holds three items as well.
        assertEquals(3, good.getAdapter().getCount());

        // The grid's second item opens goods 103.
        item(good, 1);
        assertEquals(103, next(page).getIntExtra("goods_id", 0));
        // performClick on the first laid-out child of the big-brand list opens goods 101.
        value.getChildAt(0).performClick();
        assertEquals(101, next(page).getIntExtra("goods_id", 0));
        View famous = page.findViewById(R.id.ll_famous_goods); // the 名品 block of its brand ad
        // The tap is searched only within the 名品 block, so a same-named text elsewhere cannot
        // match.
        tap(famous, "五粮液 52度 500ml");
        assertEquals(111, next(page).getIntExtra("goods_id", 0));
    }
}
