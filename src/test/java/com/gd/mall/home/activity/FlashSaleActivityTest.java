/*
 * Covers the flash sale: the home page's strip, which opens goods and the flash-sale screen, and
 * that screen's today and tomorrow pages with their buy buttons and countdown. Goods belong to
 * today's sale through the "flash" zone tag and to tomorrow's through "flashTomorrow". The second
 * test moves a goods from tomorrow to today and runs the clock past local midnight, so the
 * countdown ends and both days load again. It then strips every flash tag to see the home page
 * without the strip. All of this edits shared server state, so the zones are copied first and put
 * back in a finally block.
 */
package com.gd.mall.home.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.view.CategoryPagerAdapter;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** Job 54: the home page's flash-sale strip and the flash-sale screen with today's and tomorrow's goods. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    /** The goods list of the day page at position (0 today, 1 tomorrow). */
    private static RecyclerView day(Activity sale, int position) {
        ViewPager pager = sale.findViewById(R.id.viewpager);
        View page = ((CategoryPagerAdapter) pager.getAdapter()).getFragment(position).getView();
        return ((YCPullToRefreshRecyclerView) page.findViewById(R.id.pull_to_refresh_view)).getRefreshableView();
    }

    /**
     * Reads the countdown text.
     */
    private static String time(Activity sale) {
        return ((TextView) sale.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void theHomeStripOpensItsGoodsAndTheFlashSaleWhoseTodayAndTomorrowPagesOpenGoodsToo() {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewGroup strip = main.findViewById(R.id.flash_sale_list);
        // The strip's first goods opens the detail screen for goods 101.
        strip.getChildAt(0).performClick();
        Intent goods = next(main);
        assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("goods_id", 0));

        tap(main, R.id.tv_more_flash_sale);
        Activity sale = open(main);
        assertEquals(FlashSaleActivity.class, sale.getClass());
        List<String> today = texts(day(sale, 0));
        assertTrue(today.toString(), today.containsAll(List.of("东北五常大米 5kg", "¥59.90", "云南普洱茶 357g", "马上抢")));
        // Tomorrow's goods stay off today's page.
        assertFalse(today.contains("金华火腿 礼盒装"));
        // The countdown shows hours, minutes and seconds, two digits each.
        assertTrue(time(sale), time(sale).matches("\\d\\d:\\d\\d:\\d\\d"));

        tap(sale, R.id.ll_tomorrow);
        assertEquals(1, ((ViewPager) sale.findViewById(R.id.viewpager)).getCurrentItem());
        // Tomorrow's page holds one goods: its name, two prices and a waiting label.
        assertEquals(List.of("金华火腿 礼盒装", "¥199.00", "¥259.00", "即将开抢"), texts(day(sale, 1)));
        day(sale, 1).getChildAt(0).performClick();
        assertEquals(104, next(sale).getIntExtra("goods_id", 0));
    }

    @Test
    public void todaySellsTomorrowWaitsAtMidnightTheListsComeAgainAndAHomeWithoutFlashGoodsHidesTheStrip() {
        // Copies each goods' zone list, since the helper moves and removes tags on the live
        // objects.
        Map<State.Goods, List<String>> zones = new HashMap<>();
        for (State.Goods g : StubServer.state().goods) {
            zones.put(g, new ArrayList<>(g.zones));
        }
        try {
            saleDaysAndHomeStrip();
        } finally {
            // Swaps each goods' zone list back to its copy.
            zones.forEach((g, z) -> g.zones = z);
        }
    }

    private static void saleDaysAndHomeStrip() {
        // opened as the home strip's 更多 opens it
        Activity sale = start(new Intent(RuntimeEnvironment.getApplication(), FlashSaleActivity.class));
        // Today's first goods can be bought now.
        TextView buyToday = day(sale, 0).getChildAt(0).findViewById(R.id.btn_buy);
        assertEquals("马上抢", buyToday.getText().toString());
        assertTrue(buyToday.isEnabled());
        // Today's page shows its own countdown caption.
        assertTrue(sale.findViewById(R.id.tv_time_desc).isShown());
        String before = time(sale);
        // Two seconds of main-looper time is enough for the countdown text to change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(before, time(sale)); // counts down to midnight

        tap(sale, R.id.ll_tomorrow);
        TextView buyTomorrow = day(sale, 1).getChildAt(0).findViewById(R.id.btn_buy);
        assertEquals("即将开抢", buyTomorrow.getText().toString());
        assertFalse(buyTomorrow.isEnabled());
        // On tomorrow's page the second caption shows and today's is hidden.
        assertTrue(sale.findViewById(R.id.tv_time_desc2).isShown());
        assertFalse(sale.findViewById(R.id.tv_time_desc).isShown());

        // tomorrow's goods go on sale at midnight: the countdown ends and both days are asked again
        State.Goods ham = StubServer.state().goods(104);
        // Moves goods 104 to today before midnight, so the reload after the countdown finds it
        // there.
        ham.zones.remove("flashTomorrow");
        ham.zones.add("flash");
        // Milliseconds left until the next local midnight; at 23:00, for example, this is
        // 3,600,000. The looper then runs 2,000 ms beyond that, so the countdown's end and the
        // reloads it starts have passed.
        long left = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left + 2000));
        settle();
        // Tomorrow's page is empty now, and today's holds four goods.
        assertEquals(0, day(sale, 1).getAdapter().getItemCount());
        assertEquals(4, day(sale, 0).getAdapter().getItemCount());

        // With no goods tagged for today, the home page hides the flash-sale strip but keeps its
        // other sections.
        for (State.Goods g : StubServer.state().goods) {
            g.zones.remove("flash");
        }
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertFalse(texts(main).contains("限时抢购"));
        assertTrue(texts(main).contains("每日上新"));
    }
}
