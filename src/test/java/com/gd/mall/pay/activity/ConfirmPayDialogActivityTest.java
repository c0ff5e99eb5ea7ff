/*
 * Pays a buy-now order from the 通用积分 balance through the confirm page that the pay page opens,
 * using the SMS code the stub server issued. One test pays and sees the paid orders; the other
 * tries no code, a wrong code and a short balance, each leaving the order unpaid and the balance
 * unchanged. The pay page is kept in a field so the success test can check that it finished too,
 * and the shared buyer balance is restored after it is changed.
 */
package com.gd.mall.pay.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.pay.activity.PaySelectActivityTest.lastOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gd.mall.R;
import com.gd.mall.account.activity.OrderActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** Job 15: an order paid from the balance (通用积分) with the SMS code the server sends. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPayDialogActivityTest {

    /**
     * Set by confirmPage() in each test; the success test checks that it finishes along with the
     * confirm page.
     */
    private Activity pay;

    /**
     * A JUnit class rule: one server around the whole class.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void loggedIn() {
        freshEventBus();
        // Each test begins logged in as the buyer, account 1001.
        login("13800138000", "test1234");
    }

    @Test
    public void theBalancePaysTheOrderWithTheSmsCode() {
        Activity confirm = confirmPage(); // ¥42.8
        // The balance is read before paying, so the drop can be checked exactly.
        double before = buyer().shopping;
        assertTrue(texts(confirm).contains("42.8"));
        tap(confirm, R.id.bt_getCode);
        assertEquals("验证码已经发送，请注意查收短信", toast());
        // The code the stub server sent to the buyer's phone.
        type(confirm, R.id.et_confirm_code, StubServer.smsCode("13800138000"));
        tap(confirm, R.id.bt_pay);
        assertEquals("支付成功", toast());
        State.Order order = lastOrder();
        assertEquals(2, order.status);
        // The balance drops by exactly the order's 42.8; the 0.001 allows for double rounding.
        assertEquals(before - 42.8, buyer().shopping, 0.001);

        run(3200); // the success shows, then the paid orders
        assertEquals(OrderActivity.class, open(confirm).getClass());
        assertTrue(confirm.isFinishing());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void noCodeAWrongCodeOrAShortBalanceLeaveTheOrderUnpaid() {
        Activity confirm = confirmPage();
        tap(confirm, R.id.bt_pay);
        assertEquals("短信验证码不能为空", toast());

        tap(confirm, R.id.bt_getCode);
        String code = StubServer.smsCode("13800138000");
        // Picks a code sure to differ from the real one: if the issued code is "123456", "000000"
        // is typed instead.
        type(confirm, R.id.et_confirm_code, code.equals("123456") ? "000000" : "123456"); // the trade password is no code
        tap(confirm, R.id.bt_pay);
        assertEquals("支付失败：短信验证码错误", toast()); // told by the pay page underneath

        double balance = buyer().shopping;
        buyer().shopping = 40; // less than the ¥42.8
        type(confirm, R.id.et_confirm_code, code);
        tap(confirm, R.id.bt_pay);
        assertEquals("支付失败：余额不足", toast());
        // Status 0 is unpaid; the success test expects 2 once paid.
        assertEquals(0, lastOrder().status);
        assertEquals(40, buyer().shopping, 0);
        // The buyer's balance is put back for later tests.
        buyer().shopping = balance;
    }

    private static State.Account buyer() {
        return StubServer.state().account(1001);
    }

    /** A buy-now order of 新疆阿克苏苹果 5斤 (¥42.8 to pay), 通用积分 chosen on the pay page. */
    private Activity confirmPage() {
        // Spec 0 of goods 102, one piece, bought now; the pay page this returns is kept in the
        // field.
        pay = Buyer.orderNow(102, 0);
        // Picks the 通用积分 balance as the payment, then submits, which opens the confirm page.
        tap(pay, R.id.rl_pay_guodun);
        tap(pay, R.id.btn_pay_now);
        return open(pay);
    }
}
