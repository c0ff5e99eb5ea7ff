/*
 * Covers the assets screen reached from the first item of the account tab's grid: it shows the
 * account's amounts from the server, and its option row asks for the payment password in a dialog
 * held by the balance fragment's child fragment manager. A wrong password shows the server's error
 * toast and starts nothing; the right one opens MemberOptionActivity and the server records a
 * consume of 36 for account 1001.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static com.gd.mall.account.activity.WalletScreens.password;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.gd.mall.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Job 34: my assets, and the consume confirmation behind the payment password. */
@RunWith(RobolectricTestRunner.class)
public class AccountBalanceActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void assetsThenThePaymentPasswordOpensThePartnerPoints() {
        FragmentActivity assets = grid(mainTab("13800138000", "test1234", R.id.account), 0);
        List<String> shown = texts(assets);
        assertTrue(shown.toString(), shown.contains("¥500.00") && shown.contains("¥15.00") && shown.contains("¥120.00"));
        Fragment balance = assets.getSupportFragmentManager().findFragmentById(R.id.content);

        // a wrong password: the server's answer, nothing opens
        shadowOf(assets).clearNextStartedActivities();
        tap(assets, R.id.rl_option);
        // The password dialog belongs to the balance fragment's child manager, not the activity's,
        // so it is looked up there.
        password(balance.getChildFragmentManager(), "000000");
        assertEquals("支付密码错误", toast());
        assertNull(shadowOf(assets).getNextStartedActivity());

        tap(assets, R.id.rl_option);
        password(balance.getChildFragmentManager(), "123456");
        Activity points = open(assets);
        assertEquals(MemberOptionActivity.class, points.getClass());
        assertTrue(texts(points).toString(), texts(points).contains("消费合伙人积分（配送）：36.00"));
        // The partner points on screen (36.00) and the server state's consume value must agree.
        assertEquals(36.0, StubServer.state().account(1001).consume, 0.001);
    }
}
