/*
 * Checks the basket goods page through BasketBuyer, which logs the buyer in with a chosen store as
 * pickup point and an empty cart. The first test opens a goods item from the basket home, adds it
 * to the cart, decodes the poster's QR code and starts buy-now with the page's quantity. The
 * second opens goods of another store, accepts switching the pickup point so the add goes through,
 * then opens sold-out goods. Results are read back from the stub server's state as well as from
 * the screen.
 */
package com.gd.mall.basket.home.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.basket.BasketBuyer.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.order.activity.BasketSubmitOrderActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** Job 64: the basket goods page — pictures, add to cart, buy now, share poster, switching the pickup point. */
@RunWith(RobolectricTestRunner.class)
public class BasketGoodsActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void goodsFromTheHomeListGoesToTheCartIsBoughtAndShared() throws Exception {
        BasketMainActivity main = enter(7001).get();
        tap(main.getWindow().getDecorView(), "有机菠菜 500g");
        Activity page = open(main);
        assertTrue(texts(page).toString(), texts(page).containsAll(java.util.Arrays.asList(
                "有机菠菜 500g", "¥6.80", "1/1", "(库存100件)", "菜篮子建国路店", "010-88887001")));
        // The quantity is read from the page instead of assumed, so the cart line and the buy-now
        // intent are compared with whatever default the page sets.
        int count = Integer.parseInt(((EditText) page.findViewById(R.id.etAmount)).getText().toString());

        tap(page.findViewById(R.id.addshoppingcart));
        assertEquals("已添加至菜篮子", toast());
        // serverLine finds the line by member and goods id. A null result here fails the test,
        // meaning nothing reached the server.
        assertEquals(count, serverLine(8101).goodsNum);

        // the poster carries the goods' share link as a QR code
        tap(page.findViewById(R.id.share));
        tap(dialog(), "生成海报");
        assertEquals("有机菠菜 500g", ((android.widget.TextView) page.findViewById(R.id.tv_name)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource takes. For example, a 200×200 code needs 40000 entries.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("http://www.shop.example/mallapp.html?basketGoods=8101", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
        assertTrue(texts(dialog()).contains("朋友圈"));
        ShadowDialog.getLatestDialog().dismiss();

        tap(page.findViewById(R.id.buy));
        Intent buy = next(page);
        assertEquals(BasketSubmitOrderActivity.class.getName(), buy.getComponent().getClassName());
        // The buy-now path must hand buyType 2 and the page's quantity to the order screen.
        assertEquals(2, buy.getIntExtra("buyType", 0));
        assertEquals(count, buy.getIntExtra("goodsNum", 0));
    }

    @Test
    public void goodsOfAnotherStoreSwitchesThePointAndGoodsSoldOutClose() throws Exception {
        // Pausing and stopping the basket main screen leaves it underneath, with store 7001 as the
        // current pickup point.
        enter(7001).pause().stop(); // the basket's screens under the goods page
        Activity page = goodsPage(8103); // 黄瓜 of 菜篮子海淀黄庄店
        tap(page.findViewById(R.id.addshoppingcart));
        assertTrue(texts(dialog()).contains("该商品不属于当前自提点，是否切换自提点下单。"));
        // Nothing is added to the server cart before the buyer answers the switch dialog.
        assertNull(serverLine(8103));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("已为您切换自提点，请继续购物", toast());
        // The switch is checked in three places: the local pickup-point singleton, the server's
        // current point and the store of the next cart line.
        assertEquals("7002", BasketSelfRefPointStore.getInstance(page).getStoreId());
        State.SelfRefPoint current = StubServer.state().selfRefPoints.stream()
                .filter(p -> p.memberId == MEMBER && p.isSelfReferencePoint == 1).findFirst().get();
        assertEquals(7002, current.storeId);
        tap(page.findViewById(R.id.addshoppingcart));
        assertEquals(7002, serverLine(8103).storeId);

        // Setting the server stock to 0 must be enough for the page to treat the goods as off
        // sale.
        StubServer.state().basketGoods(8302).stock = 0;
        goodsPage(8302);
        assertTrue(texts(dialog()).toString(), texts(dialog()).contains("商品已下架或不存在"));
    }
}
