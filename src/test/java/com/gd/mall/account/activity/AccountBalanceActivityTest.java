package com.gd.mall.account.activity;

import static com.gd.mall.account.activity.WalletScreens.accountTab;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static com.gd.mall.account.activity.WalletScreens.password;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.gd.mall.AppHost;
import com.gd.mall.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** Job 34: my assets, and the consume confirmation behind the payment password. */
@RunWith(RobolectricTestRunner.class)
public class AccountBalanceActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void assetsThenThePaymentPasswordOpensThePartnerPoints() {
        Activity assets = grid(accountTab("13800138000", "test1234"), 0);
        List<String> shown = AppHost.texts(assets);
        assertTrue(shown.toString(), shown.contains("¥500.00") && shown.contains("¥15.00") && shown.contains("¥120.00"));
        Fragment balance = ((FragmentActivity) assets).getSupportFragmentManager().findFragmentById(R.id.content);

        // a wrong password: the server's answer, nothing opens
        shadowOf(assets).clearNextStartedActivities();
        assets.findViewById(R.id.rl_option).performClick();
        password(balance.getChildFragmentManager(), "000000");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(assets).getNextStartedActivity());

        assets.findViewById(R.id.rl_option).performClick();
        password(balance.getChildFragmentManager(), "123456");
        Activity points = AppHost.follow(assets);
        AppHost.run(1500);
        assertEquals(MemberOptionActivity.class, points.getClass());
        assertTrue(AppHost.texts(points).toString(), AppHost.texts(points).contains("消费合伙人积分（配送）：36.00"));
        assertEquals(36.0, StubServer.state().account(1001).consume, 0.001);
    }
}
