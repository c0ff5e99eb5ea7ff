/*
 * Drives the wallet screens through Robolectric against the stub server that the class rule sets
 * up, covering balances and monthly income records, coupon history, and exchanging gold for
 * shopping coins. Each test logs in through mainTab and opens the wallet tile with grid. It then
 * taps a detail or exchange link and takes the started screen with open. Assertions read both the
 * rendered texts and the server's State, so an exchange is checked on screen and in the account
 * record it changed.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static com.gd.mall.account.activity.WalletScreens.password;
import static com.gd.mall.account.activity.WalletScreens.pickMonth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.gd.mall.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 33, 35 and 38: the wallet's balances and records by month, the coupon history, exchanging gold for shopping coins. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    /**
     * A JUnit class rule wraps the whole class, so the resource from server() is set up once for
     * all four tests rather than once per test.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    /** The wallet (我的收益) of the user. */
    private static Activity wallet(String account, String password) {
        // Tile 1 of the account tab's grid is the wallet; grid hands back the activity that the
        // tap starts.
        return grid(mainTab(account, password, R.id.account), 1);
    }

    @Test
    public void walletShowsTheBalancesAndTheRecordsOfThePickedMonth() {
        Activity wallet = wallet("13800138000", "test1234");
        List<String> shown = texts(wallet);
        // gold, gold after the server's 6 % tax, store income, coupons, sign-in rebate
        for (String money : new String[]{"860.00", "808.40", "200.00", "120.00", "15.00"}) {
            // Only containment is checked, not position. 808.40 follows from the 6 % tax: 860.00 ×
            // 0.94 = 808.40.
            assertTrue(money + " in " + shown, shown.contains(money));
        }

        tap(wallet, R.id.tv_reward_detail);
        // The gold records open on the current month, which shows a +300.00元 entry.
        Activity records = open(wallet);
        assertTrue(texts(records).toString(), texts(records).contains("+300.00元"));
        // After the switch to February 2020, the list must show that month's 660.00 consumption
        // rebate and no referral reward. That proves the records were reloaded for the picked
        // month, not appended to.
        pickMonth(records, 2020, 2);
        shown = texts(records);
        assertTrue(shown.toString(), shown.contains("消费返利") && shown.contains("+660.00元"));
        assertFalse(shown.toString(), shown.contains("推荐奖励"));

        // the store income has records of its own
        tap(wallet, R.id.tv_store_detail);
        shown = texts(open(wallet));
        assertTrue(shown.toString(), shown.contains("网店销售收益") && shown.contains("+200.00元"));
        // The store income records are a separate list, so no consumption rebate from the gold
        // records may appear in it.
        assertFalse(shown.toString(), shown.contains("消费返利"));
    }

    @Test
    public void couponHistoryShowsSpendingAndIncomeOfThePickedMonth() {
        Activity wallet = wallet("13800138000", "test1234");
        tap(wallet, R.id.tv_coupon_detail);
        Activity coupons = open(wallet);
        List<String> shown = texts(coupons);
        // Coupon amounts carry one decimal ("-10.0元"), unlike the two decimals of the gold
        // records.
        assertTrue(shown.toString(), shown.contains("-10.0元") && shown.contains("+130.0元"));

        // March 2020 holds a shopping deduction but no promotional gift, so the month filter is
        // what removes 活动赠送.
        pickMonth(coupons, 2020, 3);
        shown = texts(coupons);
        assertTrue(shown.toString(), shown.contains("购物抵扣"));
        assertFalse(shown.toString(), shown.contains("活动赠送"));
    }

    @Test
    public void goldIsExchangedAtTheServersRateAndTheWalletFollows() {
        // The merchant's login is used here; its record is account 1002, read back below.
        Activity wallet = wallet("13900139000", "shop5678");
        tap(wallet, R.id.tv_reward_exchange);
        FragmentActivity exchange = open(wallet);
        // The exchangeable amount shown is the merchant's whole gold balance before the exchange.
        assertTrue(texts(exchange).contains("可兑换金额：1500.00"));
        type(exchange, R.id.et_money, "200");
        // run advances the looper so the after-tax figure can appear: 200 × 0.94 = 188.00.
        run(1200);
        assertTrue(texts(exchange).toString(), texts(exchange).contains("税后实际到账积分：188.00"));

        tap(exchange, R.id.btn_exchange);
        // The password dialog lives in the activity's support fragment manager, and 654321 is the
        // merchant's trade password.
        password(exchange.getSupportFragmentManager(), "654321");
        State.Account merchant = StubServer.state().account(1002);
        // Gold drops by the amount typed: 1500 − 200 = 1300. Shopping coins rise by the after-tax
        // 188, so 268 means the merchant held 80 before.
        assertEquals(1300.0, merchant.gold, 0.001);
        assertEquals(268.0, merchant.shopping, 0.001);
        assertTrue(exchange.isFinishing());
        // Once the exchange screen is gone, the resumed wallet must show the new gold balance of
        // 1300.00.
        returnTo(wallet, exchange);
        assertTrue(texts(wallet).toString(), texts(wallet).contains("1300.00"));

        tap(wallet, R.id.tv_reward_detail);
        Activity records = open(wallet);
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 of the records pager holds the exchanges. run gives that page time to load, and
        // the exchange then shows as −200.0元.
        run(1500);
        assertTrue(texts(records).toString(), texts(records).contains("-200.0元"));
    }

    @Test
    public void exchangeRefusesMoreThanTheBalanceAndAWrongPassword() {
        Activity wallet = wallet("13800138000", "test1234");
        tap(wallet, R.id.tv_reward_exchange);
        FragmentActivity exchange = open(wallet);
        // With the amount empty, the screen refuses before any other check.
        tap(exchange, R.id.btn_exchange);
        assertEquals("请输入需要兑换的金额", toast());
        // 900 exceeds the buyer's 860 gold, so the screen refuses without asking for the password.
        type(exchange, R.id.et_money, "900");
        tap(exchange, R.id.btn_exchange);
        assertEquals("兑换金额不能大于可兑换金额", toast());

        type(exchange, R.id.et_money, "100");
        tap(exchange, R.id.btn_exchange);
        // With a wrong trade password, the screen stays open and the buyer's gold remains exactly
        // 860.
        password(exchange.getSupportFragmentManager(), "111111");
        assertEquals("支付密码错误", toast());
        assertFalse(exchange.isFinishing());
        assertEquals(860.0, StubServer.state().account(1001).gold, 0.001);
    }
}
