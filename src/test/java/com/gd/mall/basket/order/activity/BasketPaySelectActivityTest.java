package com.gd.mall.basket.order.activity;

import static com.gd.mall.basket.order.BasketOrders.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.gd.mall.AppHost;
import com.gd.mall.Browse;
import com.gd.mall.R;
import com.gd.mall.basket.home.activity.BasketMainActivity;
import com.gd.mall.pay.activity.Buyer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** Job 67: paying a basket order (pay-way list, Alipay, GD money with the SMS code). */
@RunWith(RobolectricTestRunner.class)
public class BasketPaySelectActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void fresh() {
        AppHost.freshEventBus();
    }

    @Test
    public void paysAnUnpaidOrderWithGdMoneyAndTheSmsCode() throws Exception {
        State.BasketOrder order = order(0, 8301, 2);
        State.Account buyer = StubServer.state().account(BUYER);
        double before = buyer.shopping;
        BasketMainActivity main = pickupTab();
        Browse.tap(main.findViewById(R.id.rl_wait_pay));
        Activity list = Browse.open(main);
        Browse.tap(row(list, order.orderNo).findViewById(R.id.tv_action));
        Activity pay = Browse.open(list);
        assertTrue(AppHost.texts(pay).contains("￥64.00"));
        assertEquals(String.format("可用：%.2f", before), text(pay, R.id.tv_guodun_score));

        Buyer.tap(pay, R.id.rl_pay_guodun);
        assertEquals("通用积分支付", text(pay, R.id.btn_pay_now));
        Buyer.tap(pay, R.id.btn_pay_now);
        Activity confirm = Buyer.open(pay);
        assertTrue(confirm instanceof BasketGDPayDialogActivity);
        assertEquals("64.00", text(confirm, R.id.tv_pay_money));
        Buyer.tap(confirm, R.id.bt_getCode);
        assertEquals("验证码已经发送，请注意查收短信", Buyer.toast());
        Buyer.type(confirm, R.id.et_confirm_code, StubServer.smsCode("13800138000"));
        Buyer.tap(confirm, R.id.bt_pay);
        AppHost.run(3500);
        Buyer.settle();

        assertEquals(1, order.orderStatus);
        assertEquals(before - 64.0, buyer.shopping, 0.001);
        assertTrue(confirm.isFinishing() && pay.isFinishing());
        assertEquals("已支付", ((android.widget.TextView) row(list, order.orderNo).findViewById(R.id.order_status)).getText().toString());
    }

    /** The pay screen as the order list or the submit screen opens it. */
    private static Activity payScreen(State.BasketOrder order, String money) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasketPaySelectActivity.class);
        intent.putExtra("orderId", order.orderNo);
        intent.putExtra("money", money);
        Activity pay = Robolectric.buildActivity(BasketPaySelectActivity.class, intent).setup().get();
        Buyer.settle();
        return pay;
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndAPaidOrderOffersNoPayWay() throws Exception {
        State.BasketOrder order = order(0, 8102, 1);
        Buyer.login("13800138000", "test1234");
        Activity pay = payScreen(order, "9.90");
        Buyer.tap(pay, R.id.btn_pay_now);
        assertEquals("请选择支付方式", Buyer.toast());

        Buyer.tap(pay, R.id.rl_pay_ali);
        Buyer.tap(pay, R.id.btn_pay_now);
        Buyer.waitFor(() -> "支付失败：用户取消支付".equals(Buyer.toast()));
        assertEquals("支付失败：用户取消支付", Buyer.toast());
        assertEquals(0, order.orderStatus);
        assertFalse(pay.isFinishing());

        order.orderStatus = 1;
        payScreen(order, "9.90");
        assertEquals("订单不存在或已支付", Buyer.toast());
    }

    @Test
    public void gdMoneyRefusesAMissingOrWrongCodeAndAShortBalance() throws Exception {
        State.BasketOrder order = order(0, 8301, 2);
        State.Account buyer = StubServer.state().account(BUYER);
        double before = buyer.shopping;
        Buyer.login("13800138000", "test1234");
        Activity pay = payScreen(order, "64.00");
        Buyer.tap(pay, R.id.rl_pay_guodun);
        Buyer.tap(pay, R.id.btn_pay_now);
        Activity confirm = Buyer.open(pay);
        Buyer.tap(confirm, R.id.bt_pay);
        assertEquals("短信验证码不能为空", Buyer.toast());

        Buyer.tap(confirm, R.id.bt_getCode);
        String code = StubServer.smsCode("13800138000");
        Buyer.type(confirm, R.id.et_confirm_code, code.equals("000000") ? "111111" : "000000");
        Buyer.tap(confirm, R.id.bt_pay);
        assertEquals("支付失败：短信验证码错误", Buyer.toast());
        assertEquals(0, order.orderStatus);

        buyer.shopping = 50.0;
        try {
            Buyer.type(confirm, R.id.et_confirm_code, code);
            Buyer.tap(confirm, R.id.bt_pay);
            assertEquals("支付失败：余额不足", Buyer.toast());
            assertEquals(0, order.orderStatus);
            assertEquals(50.0, buyer.shopping, 0.001);
            assertFalse(confirm.isFinishing());
        } finally {
            buyer.shopping = before;
        }
    }
}
