package com.gd.mall.account.activity.accumulative;

import static com.gd.mall.account.activity.WalletScreens.accountTab;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static com.gd.mall.account.activity.WalletScreens.pickMonth;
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

/** Job 39: the accumulated consumption, all paid orders by month and this month's cash. */
@RunWith(RobolectricTestRunner.class)
public class LeijiCostActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void paidOrdersAddUpAndFilterByMonth() {
        Activity cost = grid(accountTab("13800138000", "test1234"), 4);
        List<String> shown = AppHost.texts(cost);
        // the seed's two paid orders, 69.90 and 89.60; none paid this month
        assertTrue(shown.toString(), shown.contains("商城累计总消费: 159.50") && shown.contains("-69.90元") && shown.contains("-89.60元"));
        assertTrue(shown.toString(), shown.contains("当月累计现金消费总金额：¥0.00"));

        pickMonth(cost, 2020, 2);
        shown = AppHost.texts(cost);
        assertTrue(shown.toString(), shown.contains("来源: 新疆阿克苏苹果 5斤装"));
        assertFalse(shown.toString(), shown.contains("-69.90元"));
    }
}
