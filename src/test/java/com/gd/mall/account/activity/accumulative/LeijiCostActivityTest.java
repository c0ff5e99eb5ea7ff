/*
 * Opens the accumulated-consumption screen as the seeded buyer and checks three things: the
 * overall total, each paid order's amount and this month's cash total. It then checks that picking
 * a month narrows the order list. AppHost helpers log in, open screens and collect the visible
 * texts, and the class rule keeps the stub server up for the whole class.
 */
package com.gd.mall.account.activity.accumulative;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static com.gd.mall.account.activity.WalletScreens.pickMonth;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gd.mall.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 39: the accumulated consumption, all paid orders by month and this month's cash. */
@RunWith(RobolectricTestRunner.class)
public class LeijiCostActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        // Runs before any screen is built, so each test's screens start on a fresh event bus.
        freshEventBus();
    }

    @Test
    public void paidOrdersAddUpAndFilterByMonth() {
        // Item 4 of the account grid opens the screen. The expected 159.50 total is 69.90 + 89.60,
        // the two orders checked below.
        Activity cost = grid(mainTab("13800138000", "test1234", R.id.account), 4);
        List<String> shown = texts(cost);
        // the seed's two paid orders, 69.90 and 89.60; none paid this month
        assertTrue(shown.toString(), shown.contains("商城累计总消费: 159.50") && shown.contains("-69.90元") && shown.contains("-89.60元"));
        assertTrue(shown.toString(), shown.contains("当月累计现金消费总金额：¥0.00"));

        // After February 2020 is picked, the 69.90 order must no longer be shown, so the list is
        // replaced rather than added to.
        pickMonth(cost, 2020, 2);
        shown = texts(cost);
        assertTrue(shown.toString(), shown.contains("来源: 新疆阿克苏苹果 5斤装"));
        assertFalse(shown.toString(), shown.contains("-69.90元"));
    }
}
