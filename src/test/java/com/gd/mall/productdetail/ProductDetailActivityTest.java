/*
 * Exercises the goods page against the stub server. goods opens the page by goods id, chooseSpec
 * opens the spec pop-up and taps a spec by its text, and comments finds the comment fragment's
 * view among the page's fragments. The main test follows one buyer through the page's texts, spec,
 * quantity, cart, comments, description tab, store, chat and share. The other tests cover the
 * gallery's long press, a sold-out spec, a visitor without login, and a goods id the server does
 * not have. Cart lines and goods stock are read and changed directly in StubServer.state().
 */
package com.gd.mall.productdetail;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.store.activity.StoreMainActivity;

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

/** Job 9: the goods page shows the goods, its specs, description and comments, and sells the chosen spec. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() throws ReflectiveOperationException {
        freshEventBus();
    }

    /** The goods page as a list of goods opens it. */
    private static ProductDetailActivity goods(int goodsId) {
        // The page reads which goods to show from the goods_id extra.
        return start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", goodsId));
    }

    /** Picks a spec in the spec pop-up, as a user taps it. */
    private static PopupWindow chooseSpec(Activity page, String spec) {
        tap(page, R.id.select_color_size);
        // popup() gives the pop-up now showing, whose spec entry is tapped by its visible text.
        PopupWindow popup = popup();
        tap(popup.getContentView(), spec);
        return popup;
    }

    private static View comments(ProductDetailActivity page) {
        // The comment page is a fragment, so its view is looked up on each call. The lookup fails
        // the test if no CommentFragment has been added yet.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no comment page");
    }

    @Test
    public void aBuyerSeesTheGoodsChoosesASpecAndAQuantityAddsThemToTheCartAndReadsCommentsDescriptionAndStore() {
        login("13800138000", "test1234");
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)); // the app's start connects the chat service
        ProductDetailActivity page = goods(101);
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("东北五常大米 5kg", "¥59.90", "1/2", "请选择 规格", "满99元包邮",
                "(北京市北京市朝阳区建国路88号SOHO现代城1号楼)", "评价（2）", "好评度:100.0%", "米很香，煮饭很好吃，回购了。",
                "商城自营旗舰店", "98.0%")));

        // The 10kg spec costs ¥109.0 with 80 in stock. One tap on btnIncrease raises the quantity
        // from 1 to 2, and ok_tv closes the pop-up and carries the choice back to the page.
        PopupWindow specs = chooseSpec(page, "10kg");
        List<String> chosen = texts(specs.getContentView());
        assertTrue(chosen.toString(), chosen.containsAll(List.of("¥109.0", "库存数80件", "已选择 [10kg]")));
        tap(specs.getContentView().findViewById(R.id.btnIncrease));
        tap(specs.getContentView().findViewById(R.id.ok_tv));
        assertFalse(specs.isShowing());
        texts = texts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("¥109.00", "选择：[规格:10kg]", "2")));

        tap(page, R.id.addshoppingcart);
        assertEquals("添加成功", toast());
        State.CartLine line = StubServer.state().cart.get(0);
        // The cart line must hold goods 101, the 10kg sku 1012 and quantity 2, compared as one
        // list in that order.
        assertEquals(List.of(101, 1012, 2), List.of(line.goodsId, line.skuId, line.num));

        tap(page, R.id.allcommentlayout);
        assertTrue(texts(comments(page)).containsAll(List.of("米很香，煮饭很好吃，回购了。", "包装完好，物流很快。")));
        // The comment page is given 600 ms before the bad-comment filter is tapped. With no bad
        // comments, its empty view must then show.
        run(600);
        tap(comments(page).findViewById(R.id.bad)); // 差评: none
        assertEquals(View.VISIBLE, comments(page).findViewById(R.id.empty).getVisibility());

        TabLayout tabs = page.findViewById(R.id.tablayout);
        // After settle, the description is checked in the HTML that was passed to the WebView's
        // loadDataWithBaseURL.
        tabs.getTabAt(2).select(); // 详情
        settle();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_intro)).getLastLoadDataWithBaseURL().data.contains("产地直供"));

        tap(page, R.id.enter_store);
        Intent store = next(page);
        assertEquals(StoreMainActivity.class.getName(), store.getComponent().getClassName());
        // Goods 101 belongs to store 1, which reaches the store screen as store_id.
        assertEquals(1, store.getIntExtra("store_id", 0));

        tap(page, R.id.consumerserver); // chat with the store's service
        Intent chat = nextIntent(page);
        // The chat is opened by a URI whose targetId names store1.
        assertTrue(chat.getDataString(), chat.getDataString().startsWith("rong://com.gd.mall/conversation/private?targetId=store1"));

        tap(page, R.id.share);
        assertTrue(texts(dialog()).contains("分享到"));
        tap(dialog(), "微信好友");
        assertEquals("请先安装微信", toast()); // no WeChat on this phone
    }

    @Test
    public void aLongPressOnAGalleryPictureOffersToSaveItAndTheGalleryStaysOpen() {
        ProductDetailActivity page = goods(101);
        tap(find(page.getWindow().getDecorView(), v -> v.getId() == R.id.img_content));
        Activity gallery = open(page);
        View picture = find(gallery.getWindow().getDecorView(), v -> v.getId() == R.id.iv);
        // A long press is built by hand at the picture's centre: a down event, 1000 ms with the
        // finger held, then an up event that carries the same down time.
        float x = picture.getWidth() / 2f;
        float y = picture.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        run(1000); // the finger stays down
        picture.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        run(300);
        assertTrue(texts(dialog()).contains("保存图片"));
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void aSpecOutOfStockCannotBeAddedToTheCart() {
        // The stock is zeroed in the stub server before the page loads, so the page and the pop-up
        // read the changed value.
        State.Goods sheets = StubServer.state().goods(105);
        sheets.skus.get(1).stock = 0; // 1.8m sold out
        login("13800138000", "test1234");
        ProductDetailActivity page = goods(105);
        assertTrue(texts(page).contains("(库存60件)"));

        PopupWindow specs = chooseSpec(page, "1.8m");
        assertTrue(texts(specs.getContentView()).contains("库存数0件"));
        tap(specs.getContentView().findViewById(R.id.ok_tv));
        assertTrue(texts(page).toString(), texts(page).contains("(库存0件)"));

        tap(page, R.id.addshoppingcart);
        // The add must be refused, and no line for goods 105 may reach the cart.
        assertEquals("当前商品库存不足，暂无法购买！", toast());
        assertTrue(StubServer.state().cart.stream().noneMatch(line -> line.goodsId == 105));

        // Picking an in-stock spec afterwards must bring the page's stock back to that spec's 30.
        chooseSpec(page, "1.5m");
        tap(popup().getContentView().findViewById(R.id.ok_tv));
        assertTrue(texts(page).contains("(库存30件)"));
    }

    @Test
    public void aVisitorIsSentToLogInAndGoodsTheServerDoesNotHaveAreToldAndTheirPageCloses() {
        ProductDetailActivity page = goods(101);
        int lines = StubServer.state().cart.size();
        tap(page, R.id.addshoppingcart);
        // Without login the cart button opens LoginActivity and the cart gains no line.
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());
        assertEquals(lines, StubServer.state().cart.size());

        // 999 is a goods id the stub server does not have. Its dialog offers 看看别的, and tapping it
        // closes the page.
        ProductDetailActivity gone = goods(999);
        assertTrue(texts(dialog()).toString(), texts(dialog()).containsAll(List.of("商品不存在或已下架", "看看别的")));
        tap(dialog(), "看看别的");
        assertTrue(gone.isFinishing());
    }
}
