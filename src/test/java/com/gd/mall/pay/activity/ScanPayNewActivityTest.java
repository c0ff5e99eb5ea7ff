/*
 * Covers paying a merchant's collect-money code. The buyer reaches ScanPayNewActivity either
 * through the scanner reading a saved picture of the merchant's own code screen, or directly by
 * starting it with a barcode extra. payByBalance and submit split the flow: the amount is typed
 * and confirmed on the first screen, then ScanPaySelectActivity gets a balance row, pay-now and an
 * SMS-code request, and finally the code and pay. Outcomes are checked in the stub server's
 * accounts and transfers, and failures through the last toast. The older ScanPayActivity gets one
 * check of its amount parsing.
 */
package com.gd.mall.pay.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.account.activity.SalerQRCodeActivity;
import com.gd.mall.home.activity.QRCodeCaptureActivity;
import com.gd.mall.utils.DesUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.State;
import stubserver.StubServer;

/** Job 48: scanning a merchant's collect-money code and paying it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPayNewActivityTest {

    /**
     * A merchant code with type 0 and amount 0.0, on which the buyer types the amount. The
     * fixed-amount check builds its code from this one by swapping those two parameters for type 2
     * and 25.5.
     */
    private static final String CODE = "http://api.shop.example/pay?toName=13900139000&type=0&amount=0.0&scale=0";

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void freshBus() {
        freshEventBus();
    }

    /** The merchant's collect-money code as its screen shows it, saved as a picture. */
    private static File merchantCodePicture() throws Exception {
        // Logs in as the merchant so that the code screen draws that merchant's code. The buyer
        // logs in later, through mainTab.
        login("13900139000", "shop5678");
        Activity screen = start(new Intent(RuntimeEnvironment.getApplication(), SalerQRCodeActivity.class));
        // The code is taken from the ImageView's bitmap and written as a PNG, for which the
        // quality value is ignored, into the app's cache. The album picker can then be answered
        // with that file's URI.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.code)).getDrawable()).getBitmap();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "merchant-code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static ScanPayNewActivity scanned(String barcode) {
        // Starts the pay screen as a scan would, with the scanned text in the barcode extra.
        return start(new Intent(RuntimeEnvironment.getApplication(), ScanPayNewActivity.class).putExtra("barcode", barcode));
    }

    /** Types the amount, confirms, picks a balance row and asks for the SMS code. */
    private static ScanPaySelectActivity payByBalance(ScanPayNewActivity pay, String amount, int row) {
        type(pay, R.id.et_money, amount);
        tap(pay, R.id.btn_pay);
        ScanPaySelectActivity select = open(pay);
        // row is the id of the balance row to pay from.
        tap(select, row);
        tap(select, R.id.btn_pay_now);
        // Requesting the code here means the stub server already holds an SMS code for the buyer's
        // phone when submit is called.
        tap(select, R.id.bt_getCode);
        return select;
    }

    private static void submit(ScanPaySelectActivity select, String code) {
        type(select, R.id.et_confirm_code, code);
        tap(select, R.id.bt_pay);
    }

    @Test
    public void theBuyerScansTheMerchantsCodeFromAPictureAndPaysWithPointsAndTheSmsCode() throws Exception {
        File picture = merchantCodePicture();
        MainActivity main = mainTab("13800138000", "test1234", R.id.yzf);
        // The camera permission is granted before the scanner opens. The grid item at position 1
        // on this tab opens the scanner for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        item(main.findViewById(R.id.gv_1), 1);
        QRCodeCaptureActivity scanner = openForResult(main);

        // 相册: the picture chosen in the system picker
        scanner.findViewById(R.id.tv_album).performClick();
        // The album button starts a picker for a result, and the test answers it with the saved
        // picture's file URI. The scanner does not finish within that call, hence the wait before
        // the check.
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(scanner::isFinishing);
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result back to the main screen, which then opens the pay screen.
        returnTo(main, scanner);

        ScanPayNewActivity pay = open(main);
        assertTrue(texts(pay).contains("名称：13900139000"));
        State s = StubServer.state();
        // Both balances are read before paying. Paying 30 from the rl_pay_guodun row must lower
        // account 1001's shopping balance by 30 and raise account 1002's gold balance by 30.
        double points = s.account(1001).shopping;
        double income = s.account(1002).gold;
        ScanPaySelectActivity select = payByBalance(pay, "30", R.id.rl_pay_guodun);
        submit(select, StubServer.smsCode("13800138000"));
        assertTrue(select.isFinishing());
        assertEquals(points - 30, s.account(1001).shopping, 0.001);
        assertEquals(income + 30, s.account(1002).gold, 0.001);
        // The first transfer in the stub server's list is the one this payment made, and it must
        // end with status 2.
        assertEquals(2, s.transfers.get(0).status);
    }

    @Test
    public void aCodeThatIsNotAMerchantsAnEmptyOrZeroAmountAndWhatTheServerRefusesAreShown() {
        login("13800138000", "test1234");
        // Both a link that is not a merchant code and plain text must raise the format toast and
        // close the screen.
        for (String notMerchant : new String[]{"https://www.example.com/goods?id=3", "hello"}) {
            ScanPayNewActivity wrong = scanned(notMerchant);
            assertEquals("二维码格式错误", toast());
            assertTrue(wrong.isFinishing());
        }

        ScanPayNewActivity pay = scanned(CODE);
        // An empty amount and then a zero amount are both refused on the first screen.
        tap(pay, R.id.btn_pay);
        assertEquals("请输入支付金额", toast());
        type(pay, R.id.et_money, "0");
        tap(pay, R.id.btn_pay);
        assertEquals("支付金额必须大于0", toast());

        // a fixed-amount code: the amount is the merchant's
        ScanPayNewActivity fixed = scanned(CODE.replace("type=0&amount=0.0", "type=2&amount=25.5"));
        assertEquals("25.50", ((EditText) fixed.findViewById(R.id.et_money)).getText().toString());
        // On a fixed-amount code the amount field is filled from the code, shown with two decimals
        // (25.5 becomes 25.50), and locked.
        assertFalse(fixed.findViewById(R.id.et_money).isEnabled());

        // more than the 200 网店收益积分 the buyer has
        ScanPaySelectActivity select = payByBalance(scanned(CODE), "300", R.id.rl_shopOwner_buy);
        submit(select, StubServer.smsCode("13800138000"));
        assertEquals("余额不足", toast());
        State.Transfer refused = StubServer.state().transfers.get(0);
        assertEquals(1, refused.status);

        // a wrong SMS code, then the right one: the second try pays the same transfer
        ScanPaySelectActivity again = payByBalance(scanned(CODE), "20", R.id.rl_reward_pay);
        submit(again, "000000");
        assertEquals("短信验证码错误", toast());
        // A wrong code must leave the pay button enabled and the screen open, so that a second
        // submit with the right code can go through.
        assertTrue("the user can try again", again.findViewById(R.id.bt_pay).isEnabled());
        assertFalse(again.isFinishing());
        submit(again, StubServer.smsCode("13800138000"));
        assertTrue(again.isFinishing());
        State.Transfer paid = StubServer.state().transfers.get(0);
        assertEquals(2, paid.status);
        assertEquals("4", paid.tradersType);
    }

    @Test
    public void theOlderScanPayScreenTakesALoneDecimalPointAsZero() {
        login("13800138000", "test1234");
        // The older screen takes its barcode as a string encrypted with DesUtils rather than as a
        // URL.
        ScanPayActivity pay = start(new Intent(RuntimeEnvironment.getApplication(), ScanPayActivity.class)
                .putExtra("barcode", DesUtils.encrypt("13900139000&10&1")));
        // Typing only a decimal point must show 0.00 and must not close the screen.
        type(pay, R.id.et_money, ".");
        assertEquals("0.00", text(pay, R.id.tv_sharepoint));
        assertFalse(pay.isFinishing());
    }
}
