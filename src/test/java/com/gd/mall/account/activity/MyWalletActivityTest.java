package com.gd.mall.account.activity;

import static com.gd.mall.account.activity.WalletScreens.accountTab;
import static com.gd.mall.account.activity.WalletScreens.giveBack;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static com.gd.mall.account.activity.WalletScreens.open;
import static com.gd.mall.account.activity.WalletScreens.password;
import static com.gd.mall.account.activity.WalletScreens.pickMonth;
import static com.gd.mall.account.activity.WalletScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.gd.mall.AppHost;
import com.gd.mall.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 33, 35 and 38: the wallet's balances and records by month, the coupon history, exchanging gold for shopping coins. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void walletShowsTheBalancesAndTheRecordsOfThePickedMonth() {
        Activity wallet = grid(accountTab("13800138000", "test1234"), 1);
        List<String> shown = AppHost.texts(wallet);
        // gold, gold after the server's 6 % tax, store income, coupons, sign-in rebate
        for (String money : new String[]{"860.00", "808.40", "200.00", "120.00", "15.00"}) {
            assertTrue(money + " in " + shown, shown.contains(money));
        }

        Activity records = open(wallet, R.id.tv_reward_detail);
        assertTrue(AppHost.texts(records).toString(), AppHost.texts(records).contains("+300.00元"));
        pickMonth(records, 2020, 2);
        shown = AppHost.texts(records);
        assertTrue(shown.toString(), shown.contains("消费返利") && shown.contains("+660.00元"));
        assertFalse(shown.toString(), shown.contains("推荐奖励"));

        // the store income has records of its own
        shown = AppHost.texts(open(wallet, R.id.tv_store_detail));
        assertTrue(shown.toString(), shown.contains("网店销售收益") && shown.contains("+200.00元"));
        assertFalse(shown.toString(), shown.contains("消费返利"));
    }

    @Test
    public void couponHistoryShowsSpendingAndIncomeOfThePickedMonth() {
        Activity coupons = open(grid(accountTab("13800138000", "test1234"), 1), R.id.tv_coupon_detail);
        List<String> shown = AppHost.texts(coupons);
        assertTrue(shown.toString(), shown.contains("-10.0元") && shown.contains("+130.0元"));

        pickMonth(coupons, 2020, 3);
        shown = AppHost.texts(coupons);
        assertTrue(shown.toString(), shown.contains("购物抵扣"));
        assertFalse(shown.toString(), shown.contains("活动赠送"));
    }

    @Test
    public void goldIsExchangedAtTheServersRateAndTheWalletFollows() {
        Activity wallet = grid(accountTab("13900139000", "shop5678"), 1);
        Activity exchange = open(wallet, R.id.tv_reward_exchange);
        assertTrue(AppHost.texts(exchange).contains("可兑换金额：1500.00"));
        type(exchange, R.id.et_money, "200");
        AppHost.run(1200);
        assertTrue(AppHost.texts(exchange).toString(), AppHost.texts(exchange).contains("税后实际到账积分：188.00"));

        exchange.findViewById(R.id.btn_exchange).performClick();
        password(((FragmentActivity) exchange).getSupportFragmentManager(), "654321");
        State.Account merchant = StubServer.state().account(1002);
        assertEquals(1300.0, merchant.gold, 0.001);
        assertEquals(268.0, merchant.shopping, 0.001);
        giveBack(wallet, exchange);
        assertTrue(AppHost.texts(wallet).toString(), AppHost.texts(wallet).contains("1300.00"));

        Activity records = open(wallet, R.id.tv_reward_detail);
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHost.run(1500);
        assertTrue(AppHost.texts(records).toString(), AppHost.texts(records).contains("-200.0元"));
    }

    @Test
    public void exchangeRefusesMoreThanTheBalanceAndAWrongPassword() {
        Activity exchange = open(grid(accountTab("13800138000", "test1234"), 1), R.id.tv_reward_exchange);
        exchange.findViewById(R.id.btn_exchange).performClick();
        assertEquals("请输入需要兑换的金额", ShadowToast.getTextOfLatestToast());
        type(exchange, R.id.et_money, "900");
        AppHost.run(1100);
        exchange.findViewById(R.id.btn_exchange).performClick();
        assertEquals("兑换金额不能大于可兑换金额", ShadowToast.getTextOfLatestToast());

        type(exchange, R.id.et_money, "100");
        AppHost.run(1100);
        exchange.findViewById(R.id.btn_exchange).performClick();
        password(((FragmentActivity) exchange).getSupportFragmentManager(), "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(exchange.isFinishing());
        assertEquals(860.0, StubServer.state().account(1001).gold, 0.001);
    }
}
