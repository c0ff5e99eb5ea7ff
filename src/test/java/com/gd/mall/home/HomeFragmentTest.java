/*
 * Exercises the home tab of MainActivity against the stub server's seed data. It checks what the
 * page shows and which screens its banner, zone image, categories, goods and search bar open. It
 * also covers the pop-up ad and how often it appears, and the rolling headline ads. home starts a
 * fresh MainActivity each time, and popAd digs the ad out of the HomeFragment's child fragments,
 * returning null once it is gone, which the tests read as the ad having been dismissed. Opened
 * screens are read back with next, which gives null when nothing was started, as the close-button
 * and marquee checks expect.
 */
package com.gd.mall.home;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.bean.NavData;
import com.gd.mall.home.activity.HomeActiveGoodsActivity;
import com.gd.mall.home.fragment.PopAdDialogFragment;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.search.SearchResultActivity;
import com.gd.mall.selfSupport.DataActivity;
import com.gd.mall.view.MarqueeView;
import com.gd.mall.view.X5WebActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 5: the home tab shows the server's home page, and its items open what the code opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * One stub server serves every test here.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() throws ReflectiveOperationException {
        freshEventBus();
    }

    /**
     * Each call builds a new MainActivity, so the pop-up ad comes up again, which the second half
     * of the pop-up test relies on.
     */
    private static Activity home() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Looks through the activity's fragments for the HomeFragment and asks its child manager for
     * the ad by tag; null means either no home fragment or no ad, and both are read as no pop-up.
     */
    private static PopAdDialogFragment popAd(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (PopAdDialogFragment) f.getChildFragmentManager().findFragmentByTag("PopAdDialogFragment");
            }
        }
        return null;
    }

    @Test
    public void theHomeTabShowsTheHomePageAndItsBannerZonesCategoriesAndGoodsOpenTheirScreens() {
        Activity main = home();
        List<String> texts = texts(main);
        // flash-sale strip, new-daily and hot lists of the seed data; the category pager's two pages
        assertTrue(texts.toString(), texts.containsAll(List.of("限时抢购", "¥59.90", "¥128.00", "每日上新", "纯棉四件套 1.8m床",
                "热销榜", "不锈钢保温杯 500ml", "企业品牌店", "联盟商家", "中华老字号", "活动专区")));

        ViewPager banner = main.findViewById(R.id.zq_banner);
        // Three banner pages: the first opens goods and the third a web page, each checked below.
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick(); // 五常大米 限时特惠 → its goods
        Intent goods = next(main);
        assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("goods_id", 0));
        banner.getChildAt(2).performClick(); // 新人专享 → its web page
        Intent web = next(main);
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.shop.example/newcomer", web.getStringExtra("url"));

        // The zone image opens the active goods screen, whose title is checked below.
        tap(main, R.id.iv_ztfhzq);
        Activity zone = open(main);
        assertEquals(HomeActiveGoodsActivity.class, zone.getClass());
        assertTrue(texts(zone).toString(), texts(zone).contains("自营主题产品返还"));

        tap(main.getWindow().getDecorView(), "活动专区"); // the self-run store's category of that name
        Activity active = open(main);
        assertEquals(DataActivity.class, active.getClass());
        // The category's store id travels as a string inside the NavData extra.
        assertEquals("505", ((NavData) active.getIntent().getSerializableExtra("data")).store_cat_id);
        assertTrue(texts(active).toString(), texts(active).contains("云南普洱茶 357g"));

        tap(main.getWindow().getDecorView(), "纯棉四件套 1.8m床");
        assertEquals(105, next(main).getIntExtra("goods_id", 0));

        tap(main, R.id.search_layout);
        assertEquals(SearchResultActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void thePopUpAdShowsOnceOverTheHomePageItsPictureOpensItsPageAndItsCloseButtonShutsIt() {
        Activity main = home();
        PopAdDialogFragment ad = popAd(main);
        assertNotNull(ad);
        assertTrue(ad.getDialog().isShowing());
        // The ad carries its picture address in adItem.
        assertEquals("http://api.shop.example/static/adv5001.png", ad.adItem.atturl);

        // Tapping the picture both shuts the ad and opens its page.
        ad.getDialog().findViewById(R.id.iv_ad).performClick();
        // Gives the dismissal 300 ms before the fragment is looked up again.
        run(300);
        assertNull(popAd(main));
        Intent page = next(main);
        assertEquals(X5WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.shop.example/newcomer", page.getStringExtra("url"));

        // back on the home tab after another tab: no second pop-up
        tap(main, R.id.cat);
        tap(main, R.id.home);
        assertNull(popAd(main));

        // A second MainActivity shows the ad again, and this time it is closed with its close
        // button.
        Activity again = home();
        DialogFragment second = popAd(again);
        second.getDialog().findViewById(R.id.iv_close).performClick();
        run(300);
        assertNull(popAd(again));
        // Closing starts no screen.
        assertNull(next(again));
    }

    @Test
    public void theRollingAdsTakeTurnsUnderTheHeadlineLabelAndATapOpensNothing() {
        Activity main = home();
        // as the window manager does for the activity in front (Robolectric leaves its window not shown)
        main.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Lets the marquee set up its children after the window became visible.
        run(100);
        MarqueeView ads = main.findViewById(R.id.marqueeview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ads.getChildCount(); i++) {
            titles.add(((TextView) ads.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("支付宝抽奖", "完成订单抽奖", "连续签到", "红包"), titles);
        assertEquals(0xFFF76300, ((TextView) ads.getChildAt(1)).getCurrentTextColor());

        // Which ad is up depends on timing, so the checks work from the current index rather than
        // a fixed one.
        int shown = ads.getDisplayedChild();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("头条", titles.get(shown))));
        // The next ad wraps around the four entries: with the last one shown, index 3, the next is
        // (3 + 1) % 4 = 0, and its title is not on screen yet.
        assertFalse(texts.contains(titles.get((shown + 1) % 4)));
        // Three seconds of main-looper time is enough for exactly one turn, as the next assert
        // expects.
        Shadows.shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals((shown + 1) % 4, ads.getDisplayedChild());
        assertTrue(texts(main).contains(titles.get((shown + 1) % 4)));

        // Tapping the marquee starts nothing.
        ads.performClick();
        assertNull(next(main));
    }
}
