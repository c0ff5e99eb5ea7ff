/*
 * Drives the basket pay screen under Robolectric against the stub server's state. The screen is
 * reached two ways: from the wait-pay order list on the pickup tab, or by starting it directly
 * with the orderId and money extras, as payScreen does. Each test builds its order with
 * BasketOrders.order, then checks both the screens and the server's order status and buyer balance
 * afterwards. The server rule is static, so its state outlives each test, and a test that lowers a
 * balance puts it back.
 */
package com.gd.mall.basket.order.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.basket.order.BasketOrders.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.gd.mall.R;
import com.gd.mall.basket.home.activity.BasketMainActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 67: paying a basket order (pay-way list, Alipay, GD money with the SMS code). */
@RunWith(RobolectricTestRunner.class)
public class BasketPaySelectActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    /**
     * Only the event bus is refreshed before each test; server state carries over between the
     * tests of this class.
     */
    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void paysAnUnpaidOrderWithGdMoneyAndTheSmsCode() throws Exception {
        // Goods 8301 cost 32.00 each, as the amount bears out: round(32.0 * 2 * 100) / 100.0 =
        // 64.0, shown below as ￥64.00.
        State.BasketOrder order = order(0, 8301, 2);
        State.Account buyer = StubServer.state().account(BUYER);
        // The balance is read first so the check after paying can expect exactly 64.0 less.
        double before = buyer.shopping;
        BasketMainActivity main = pickupTab();
        // An order at status 0 is listed behind the wait-pay entry, and its tv_action button leads
        // to the pay screen.
        tap(main.findViewById(R.id.rl_wait_pay));
        Activity list = open(main);
        tap(row(list.getWindow().getDecorView(), "订单编号: " + order.orderNo).findViewById(R.id.tv_action));
        Activity pay = open(list);
        assertTrue(texts(pay).contains("￥64.00"));
        assertEquals(String.format("可用：%.2f", before), text(pay, R.id.tv_guodun_score));

        // Choosing the GD money row relabels the pay button, and pressing it opens the SMS confirm
        // screen rather than paying at once.
        tap(pay, R.id.rl_pay_guodun);
        assertEquals("通用积分支付", text(pay, R.id.btn_pay_now));
        tap(pay, R.id.btn_pay_now);
        Activity confirm = open(pay);
        assertTrue(confirm instanceof BasketGDPayDialogActivity);
        assertEquals("64.00", text(confirm, R.id.tv_pay_money));
        tap(confirm, R.id.bt_getCode);
        assertEquals("验证码已经发送，请注意查收短信", toast());
        // The typed code is the one the server recorded for the buyer's phone after the get-code
        // tap, so it matches.
        type(confirm, R.id.et_confirm_code, StubServer.smsCode("13800138000"));
        tap(confirm, R.id.bt_pay);
        // Time is run forward and pending work settled before the checks, since the order turning
        // to status 1 and the balance dropping follow from the pay tap.
        run(3500);
        settle();

        assertEquals(1, order.orderStatus);
        assertEquals(before - 64.0, buyer.shopping, 0.001);
        assertTrue(confirm.isFinishing() && pay.isFinishing());
        assertEquals(List.of("已支付"), texts(row(list.getWindow().getDecorView(), "订单编号: " + order.orderNo).findViewById(R.id.order_status)));
    }

    /** The pay screen as the order list or the submit screen opens it. */
    private static Activity payScreen(State.BasketOrder order, String money) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasketPaySelectActivity.class);
        // Only these two extras are set: the order is found by its number, and money is the
        // display string.
        intent.putExtra("orderId", order.orderNo);
        intent.putExtra("money", money);
        return start(intent);
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndAPaidOrderOffersNoPayWay() throws Exception {
        State.BasketOrder order = order(0, 8102, 1);
        login("13800138000", "test1234");
        Activity pay = payScreen(order, "9.90");
        // With no pay way chosen, the pay button only raises a toast.
        tap(pay, R.id.btn_pay_now);
        assertEquals("请选择支付方式", toast());

        tap(pay, R.id.rl_pay_ali);
        tap(pay, R.id.btn_pay_now);
        // The Alipay answer comes back later, so the test waits for the toast; the order stays at
        // status 0 and the screen stays open.
        waitFor(() -> "支付失败：用户取消支付".equals(toast()));
        assertEquals("支付失败：用户取消支付", toast());
        assertEquals(0, order.orderStatus);
        assertFalse(pay.isFinishing());

        // The status is flipped straight in server state, and reopening the screen for that order
        // is then refused by the server.
        order.orderStatus = 1;
        payScreen(order, "9.90");
        assertEquals("订单不存在或已支付", toast());
    }

    @Test
    public void gdMoneyRefusesAMissingOrWrongCodeAndAShortBalance() throws Exception {
        State.BasketOrder order = order(0, 8301, 2);
        State.Account buyer = StubServer.state().account(BUYER);
        double before = buyer.shopping;
        login("13800138000", "test1234");
        Activity pay = payScreen(order, "64.00");
        tap(pay, R.id.rl_pay_guodun);
        tap(pay, R.id.btn_pay_now);
        Activity confirm = open(pay);
        tap(confirm, R.id.bt_pay);
        assertEquals("短信验证码不能为空", toast());

        tap(confirm, R.id.bt_getCode);
        String code = StubServer.smsCode("13800138000");
        // Whichever of the two fixed codes differs from the real one is typed, so the code is
        // always wrong.
        type(confirm, R.id.et_confirm_code, code.equals("000000") ? "111111" : "000000");
        tap(confirm, R.id.bt_pay);
        assertEquals("支付失败：短信验证码错误", toast());
        assertEquals(0, order.orderStatus);

        // A balance of 50.0 is below the 64.00 due; the finally block restores it because the
        // server state is shared with the other tests.
        buyer.shopping = 50.0;
        try {
            type(confirm, R.id.et_confirm_code, code);
            tap(confirm, R.id.bt_pay);
            assertEquals("支付失败：余额不足", toast());
            assertEquals(0, order.orderStatus);
            assertEquals(50.0, buyer.shopping, 0.001);
            assertFalse(confirm.isFinishing());
        } finally {
            buyer.shopping = before;
        }
    }
}
