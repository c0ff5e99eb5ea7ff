package com.gd.mall.account.activity;

import static com.gd.mall.account.activity.WalletScreens.accountTab;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gd.mall.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Job 40: my fans, the members the user recommended. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void fansAreTheMembersTheUserRecommended() {
        Activity fans = grid(accountTab("13800138000", "test1234"), 3);
        List<String> shown = AppHost.texts(fans);
        // the merchant registered on the buyer's recommendation; the phone number is masked
        assertTrue(shown.toString(), shown.contains("好味小店") && shown.contains("139****9000"));

        shown = AppHost.texts(grid(accountTab("13900139000", "shop5678"), 3));
        assertFalse(shown.toString(), shown.contains("好味小店"));
    }
}
