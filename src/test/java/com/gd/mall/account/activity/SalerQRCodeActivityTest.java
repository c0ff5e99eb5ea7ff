/*
 * Checks the merchant's collect-money screen by decoding its QR image back to text with ZXing and
 * comparing the query parameters. setting() opens a setting screen from a link on the code screen,
 * types one value and confirms; the tests then return to the code screen and reread its labels,
 * its code and the qrSetting map of the stub server's account 1002. GraphicsMode NATIVE makes
 * Robolectric draw real pixels into the bitmap, which scan needs in order to find a code at all.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import stubserver.StubServer;

/** Job 47: the merchant's collect-money QR code and its fixed amount or coupon ratio. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalerQRCodeActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void freshBus() {
        freshEventBus();
    }

    /** What the QR code on the screen says, read back with ZXing as a scanner would. */
    static String scan(SalerQRCodeActivity screen) throws Exception {
        // The image view must hold a BitmapDrawable, or the cast fails before any decoding
        // happens.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.code)).getDrawable()).getBitmap();
        // One ARGB int per pixel, row by row, which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns luminance into black and white; decode throws NotFoundException
        // when no code is found, which fails the calling test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    /** Opens 设置金额 or 设置现金券比例 and types the value. */
    private static SettingQRCodeActivity setting(SalerQRCodeActivity code, int link, int field, String value) {
        // The setting screen is returned whether or not confirm was accepted, so callers can check
        // a toast, retype a value or close it.
        tap(code, link);
        SettingQRCodeActivity setting = open(code);
        type(setting, field, value);
        tap(setting, R.id.tv_confirm);
        return setting;
    }

    @Test
    public void theMerchantSetsAFixedAmountAndTheCodeCarriesIt() throws Exception {
        MainActivity main = mainTab("13900139000", "shop5678", R.id.yzf);
        item(main.findViewById(R.id.gv_1), 0);
        SalerQRCodeActivity code = open(main);
        assertTrue(texts(code).contains("好味小店"));
        // The scanned text is the assertion message, so a failure prints what the code actually
        // held; before any setting the code carries type=0.
        assertTrue(scan(code), scan(code).contains("toName=13900139000&type=0"));

        SettingQRCodeActivity setting = setting(code, R.id.tv_setting_amount, R.id.et_amount, "25.5");
        assertTrue(setting.isFinishing());
        returnTo(code, setting);
        // The label formats the amount with two decimals, 25.5 becoming 25.50, while the code
        // carries it as 25.5.
        assertTrue(texts(code).contains("收款金额：￥25.50"));
        Map<String, Object> saved = StubServer.state().account(1002).qrSetting;
        // A fixed amount is stored as type 2, the same type the code then carries.
        assertEquals(2, saved.get("type"));
        assertEquals(25.5, saved.get("fixedAmount"));
        assertTrue(scan(code), scan(code).contains("toName=13900139000&type=2&amount=25.5"));
    }

    @Test
    public void anAmountOrRatioIsNeededTheRatioIsAtMostHalfAndClearingGivesThePlainCode() throws Exception {
        login("13900139000", "shop5678");
        // Built directly rather than from the merchant tab; settle() lets the screen's pending
        // loading finish before the first tap.
        SalerQRCodeActivity code = Robolectric.buildActivity(SalerQRCodeActivity.class).setup().get();
        settle();
        SettingQRCodeActivity empty = setting(code, R.id.tv_setting_amount, R.id.et_amount, "");
        assertEquals("请输入正确的金额", toast());
        // A refused screen stays open, so it is closed by hand before the next setting screen is
        // opened.
        empty.finish();

        SettingQRCodeActivity tooMuch = setting(code, R.id.tv_setting_coupons, R.id.et_coupon, "60");
        assertEquals("最大优惠比例不能超过50%", toast());
        // After 60 is refused for exceeding the 50% limit, 20 is typed into the same screen and
        // confirmed again.
        type(tooMuch, R.id.et_coupon, "20");
        tap(tooMuch, R.id.tv_confirm);
        returnTo(code, tooMuch);
        assertTrue(texts(code).contains("现金券比例：20%"));
        // A ratio gives type 3, with amount=0.0 alongside scale=20.
        assertTrue(scan(code), scan(code).contains("type=3&amount=0.0&scale=20"));

        // Clearing sets the stored type back to 0, the type the plain code carried, and the amount
        // link shows again.
        tap(code, R.id.tv_clear);
        assertEquals(0, StubServer.state().account(1002).qrSetting.get("type"));
        assertTrue(texts(code).contains("设置金额"));
    }
}
