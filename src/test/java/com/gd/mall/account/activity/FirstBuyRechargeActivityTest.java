/*
 * Tests recharging first-buy points from an order's confirm page. Goods 106 is ordered at once
 * with first-buy as the payment. The confirm page shows a zero balance, and after the SMS code the
 * payment fails for lack of funds. The recharge screen then rejects an empty, zero and 8-digit
 * amount. An amount of 100 starts a payment that the payment provider reports as cancelled,
 * leaving an unpaid firstBuy payment on the server, the balance unchanged and the recharge screen
 * still open.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gd.mall.R;
import com.gd.mall.pay.activity.Buyer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** Job 16: first-buy points (店长采购积分) recharged from the confirm page of an order they may pay; Alipay's stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FirstBuyRechargeActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void firstBuyPointsAreRechargedThroughAlipayWhichAnswersUnpaid() {
        login("13800138000", "test1234");
        Activity pay = Buyer.orderNow(106, 0); // supply-chain goods, ¥55.0: first-buy points may pay them
        tap(pay, R.id.rl_first_buy);
        tap(pay, R.id.btn_pay_now);
        Activity confirm = open(pay);
        assertTrue(texts(confirm).contains("当前店长采购积分：¥0.00"));
        // Requests a code so the server has one for this phone; the next line reads it back from
        // the server.
        tap(confirm, R.id.bt_getCode);
        type(confirm, R.id.et_confirm_code, StubServer.smsCode("13800138000"));
        tap(confirm, R.id.bt_pay);
        assertEquals("支付失败：首购余额不足", toast());

        tap(confirm, R.id.btn_firstbuy_recharge);
        Activity recharge = open(confirm);
        tap(recharge, R.id.btn_recharge);
        assertEquals("充值金额不能为空", toast());
        type(recharge, R.id.edit_money, "0");
        tap(recharge, R.id.btn_recharge);
        assertEquals("请输入正确金额,金额应大于0", toast());
        // Eight digits, one more than the seven-digit limit in the message.
        type(recharge, R.id.edit_money, "12345678");
        tap(recharge, R.id.btn_recharge);
        assertEquals("单次充值金额不能大于7位数", toast());

        type(recharge, R.id.edit_money, "100");
        tap(recharge, R.id.btn_recharge);
        waitFor(() -> "用户取消支付".equals(toast())); // the pay task runs on a thread of its own
        assertEquals("用户取消支付", toast());
        // Finds the first payment of kind firstBuy; orElseThrow fails the test if the server
        // recorded none.
        State.Payment payment = StubServer.state().payments.values().stream().filter(p -> p.kind.equals("firstBuy"))
                .findFirst().orElseThrow();
        assertEquals(100.0, payment.amount, 0);
        assertFalse(payment.paid);
        // The balance stays 0 because the payment was never marked paid.
        assertEquals(0, StubServer.state().account(1001).firstBuy, 0);
        assertFalse(recharge.isFinishing());
    }
}
