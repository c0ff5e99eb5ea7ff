package com.gd.mall.pay.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gd.mall.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 14: an order paid online — Alipay's stand-in answers unpaid, the real WeChat SDK finds no WeChat app. */
@RunWith(RobolectricTestRunner.class)
public class PaySelectActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void loggedIn() {
        freshEventBus();
        login("13800138000", "test1234");
    }

    @Test
    public void alipayAnswersUnpaidAndWeChatFindsNoAppSoTheOrderStaysUnpaid() {
        Activity pay = Buyer.orderNow(102, 0); // 新疆阿克苏苹果 5斤 ¥39.80 + 10 freight - 3 coupon - 4 points
        State.Order order = lastOrder();
        List<String> shown = texts(pay);
        assertTrue(shown.toString(), shown.containsAll(List.of("￥42.8", "通用积分", "可用：496.00", "微信支付", "支付宝支付")));
        assertFalse(shown.contains("店长采购积分"));

        tap(pay, R.id.rl_pay_ali);
        tap(pay, R.id.btn_pay_now);
        waitFor(() -> "支付失败：用户取消支付".equals(toast())); // the pay task runs on a thread of its own
        assertEquals("支付失败：用户取消支付", toast());
        assertEquals(0, order.status);
        assertTrue(payment(order, "alipay") != null && !payment(order, "alipay").paid);

        tap(pay, R.id.rl_weixin_pay);
        tap(pay, R.id.btn_pay_now);
        assertTrue(payment(order, "weixin") != null && !payment(order, "weixin").paid);
        assertFalse(WXAPIFactory.createWXAPI(pay, null).isWXAppInstalled());
        assertEquals(0, order.status);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void thePayWaysFollowTheOrderAndAPaidOrderIsNotPaidAgain() {
        Activity pay = Buyer.orderNow(106, 0); // supply-chain goods: first-buy points too
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_first_buy).getVisibility());
        assertTrue(texts(pay).contains("店长采购积分"));

        tap(pay, R.id.rl_pay_ali);
        tap(pay, R.id.btn_pay_now);
        waitFor(() -> "支付失败：用户取消支付".equals(toast()));
        payment(lastOrder(), "alipay").paid = true; // paid after all: the channel's late notice, which only a test gives
        lastOrder().status = 2;
        tap(pay, R.id.btn_pay_now);
        assertEquals("订单已支付", toast());
    }

    static State.Order lastOrder() {
        List<State.Order> orders = StubServer.state().orders;
        return orders.get(orders.size() - 1);
    }

    /** The payment the app started for the order through the pay channel. */
    static State.Payment payment(State.Order order, String way) {
        return StubServer.state().payments.values().stream().filter(p -> p.ref.equals(order.sn) && p.way.equals(way))
                .findFirst().orElse(null);
    }
}
