package com.gd.mall.pay.activity;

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

import com.gd.mall.AppHost;
import com.gd.mall.JobSteps;
import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.account.activity.SalerQRCodeActivity;
import com.gd.mall.home.activity.QRCodeCaptureActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.State;
import stubserver.StubServer;

/** Job 48: scanning a merchant's collect-money code and paying it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPayNewActivityTest {

    private static final String CODE = "http://api.shop.example/pay?toName=13900139000&type=0&amount=0.0&scale=0";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void freshBus() throws Exception {
        JobSteps.freshEventBus();
    }

    /** The merchant's collect-money code as its screen shows it, saved as a picture. */
    private static File merchantCodePicture() throws Exception {
        AppHost.login("13900139000", "shop5678");
        SalerQRCodeActivity screen = Robolectric.buildActivity(SalerQRCodeActivity.class).setup().get();
        AppHost.run(1500);
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.code)).getDrawable()).getBitmap();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "merchant-code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static ScanPayNewActivity scanned(String barcode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanPayNewActivity.class).putExtra("barcode", barcode);
        ScanPayNewActivity pay = Robolectric.buildActivity(ScanPayNewActivity.class, intent).setup().get();
        AppHost.run(1500);
        return pay;
    }

    /** Types the amount, confirms, picks a balance row and asks for the SMS code. */
    private static ScanPaySelectActivity payByBalance(ScanPayNewActivity pay, String amount, int row) {
        ((EditText) pay.findViewById(R.id.et_money)).setText(amount);
        pay.findViewById(R.id.btn_pay).performClick();
        ScanPaySelectActivity select = JobSteps.open(pay);
        JobSteps.tap(select.findViewById(row));
        JobSteps.tap(select.findViewById(R.id.btn_pay_now));
        JobSteps.tap(select.findViewById(R.id.bt_getCode));
        return select;
    }

    private static void submit(ScanPaySelectActivity select, String code) {
        ((EditText) select.findViewById(R.id.et_confirm_code)).setText(code);
        JobSteps.tap(select.findViewById(R.id.bt_pay));
    }

    @Test
    public void theBuyerScansTheMerchantsCodeFromAPictureAndPaysWithPointsAndTheSmsCode() throws Exception {
        File picture = merchantCodePicture();
        MainActivity main = JobSteps.merchantTab("13800138000", "test1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JobSteps.item(main, R.id.gv_1, 1);
        ShadowActivity.IntentForResult scanRequest = shadowOf(main).getNextStartedActivityForResult();
        QRCodeCaptureActivity scanner = JobSteps.open(scanRequest.intent);

        // 相册: the picture chosen in the system picker
        scanner.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.run(1500);
        assertTrue(scanner.isFinishing());
        JobSteps.returnTo(main, scanner);

        ScanPayNewActivity pay = JobSteps.open(main);
        assertTrue(AppHost.texts(pay).contains("名称：13900139000"));
        State s = StubServer.state();
        double points = s.account(1001).shopping;
        double income = s.account(1002).gold;
        ScanPaySelectActivity select = payByBalance(pay, "30", R.id.rl_pay_guodun);
        submit(select, StubServer.smsCode("13800138000"));
        assertTrue(select.isFinishing());
        assertEquals(points - 30, s.account(1001).shopping, 0.001);
        assertEquals(income + 30, s.account(1002).gold, 0.001);
        assertEquals(2, s.transfers.get(0).status);
    }

    @Test
    public void aCodeThatIsNotAMerchantsAnEmptyOrZeroAmountAndWhatTheServerRefusesAreShown() {
        AppHost.login("13800138000", "test1234");
        for (String notMerchant : new String[]{"https://www.example.com/goods?id=3", "hello"}) {
            ScanPayNewActivity wrong = scanned(notMerchant);
            assertEquals("二维码格式错误", ShadowToast.getTextOfLatestToast());
            assertTrue(wrong.isFinishing());
        }

        ScanPayNewActivity pay = scanned(CODE);
        JobSteps.tap(pay.findViewById(R.id.btn_pay));
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_money)).setText("0");
        JobSteps.tap(pay.findViewById(R.id.btn_pay));
        assertEquals("支付金额必须大于0", ShadowToast.getTextOfLatestToast());

        // a fixed-amount code: the amount is the merchant's
        ScanPayNewActivity fixed = scanned(CODE.replace("type=0&amount=0.0", "type=2&amount=25.5"));
        assertEquals("25.50", ((EditText) fixed.findViewById(R.id.et_money)).getText().toString());
        assertFalse(fixed.findViewById(R.id.et_money).isEnabled());

        // more than the 200 网店收益积分 the buyer has
        ScanPaySelectActivity select = payByBalance(scanned(CODE), "300", R.id.rl_shopOwner_buy);
        submit(select, StubServer.smsCode("13800138000"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        State.Transfer refused = StubServer.state().transfers.get(0);
        assertEquals(1, refused.status);

        // a wrong SMS code, then the right one: the second try pays the same transfer
        ScanPaySelectActivity again = payByBalance(scanned(CODE), "20", R.id.rl_reward_pay);
        submit(again, "000000");
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        submit(again, StubServer.smsCode("13800138000"));
        assertTrue(again.isFinishing());
        State.Transfer paid = StubServer.state().transfers.get(0);
        assertEquals(2, paid.status);
        assertEquals("4", paid.tradersType);
    }
}
