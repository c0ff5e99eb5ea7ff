/*
 * Runs the return-postage flow for a shipped order whose goods were sent free of postage. The path
 * goes from the account tab through the after-sales form to the pay-method screen, and each pay
 * way is then checked against the stub server's state. postageFor is the shared route for every
 * test and asserts the 10.00 postage prompt and the 10.0 amount. In these tests Alipay and WeChat
 * leave the postage unpaid with no return, and the return appears only after a GD-money payment
 * with the right password and enough balance. closeScreens runs after each test.
 */
package com.gd.mall.pay.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.activity.OrderActivity;
import com.gd.mall.account.activity.OrderScreens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostPayMethodSelectActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @After
    public void closeScreens() {
        // Closes every screen the test opened, so one test's screens do not carry into the next.
        closeAll();
    }

    /** Returning goods of a shipped order the seller sent free of postage: the app asks for the postage first. */
    private static Activity postageFor(State.Order order) {
        // Each step takes the screen that the previous tap started, so the order list, the
        // after-sales form, the postage dialog and the pay-method screen must be reached in this
        // order.
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        tap(main, R.id.rl_wait_to_owner);
        Activity orders = open(main);
        tap(orders.getWindow().getDecorView(), "申请售后");
        Activity form = open(orders);
        tap(form, R.id.bt_buttonOK);
        assertEquals("退货需支付邮费10.00元", toast());
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming the postage dialog starts the pay-method screen. Its amount reads 10.0 for
        // the 10.00 postage named in the toast.
        Activity select = open(form);
        assertEquals("10.0", ((TextView) select.findViewById(R.id.tv_pay_money)).getText().toString());
        return select;
    }

    private static void pay(Activity gd, String password) {
        type(gd, R.id.et_pay_pwd, password);
        tap(gd, R.id.bt_pay);
    }

    @Test
    public void postageUnpaidByAlipayOrWeChatThenPaidWithGdMoneyAppliesTheReturn() {
        State.Order order = OrderScreens.order(5, 101, 2, 0);
        State.Account buyer = StubServer.state().account(1001);
        // The balance is read before any pay attempt, so the final check sees only what the
        // GD-money payment took.
        double balance = buyer.shopping;
        Activity select = postageFor(order);

        // the Alipay stand-in answers as a cancelled payment: nothing paid, nothing applied
        tap(select, R.id.rl_pay_ali);
        assertEquals("支付失败：用户取消支付", toast());
        // WeChat is signed and handed to the real SDK, which finds no WeChat app: nothing paid either
        tap(select, R.id.rl_weixin_pay);
        // The WeChat payment must exist for this order's sn but stay unpaid, and no return may
        // exist yet.
        assertTrue(StubServer.state().payments.values().stream()
                .anyMatch(p -> "weixin".equals(p.way) && order.sn.equals(p.ref) && !p.paid));
        assertNull(OrderScreens.returnOf(order));

        // GD money needs an SMS code requested first. The test checks that the stub server holds
        // one for the buyer's phone before it pays with password 123456.
        tap(select, R.id.rl_pay_guodun);
        Activity gd = open(select);
        tap(gd, R.id.bt_getCode);
        assertEquals("验证码已经发送，请注意查收短信", toast());
        assertNotNull(StubServer.smsCode("13800138000"));
        pay(gd, "123456");

        // Worked check: from a starting balance B, the shopping balance must end at B - 10, the
        // postage. The 0.001 tolerance absorbs floating-point rounding.
        assertEquals(balance - 10, buyer.shopping, 0.001);
        State.ReturnOrder r = OrderScreens.returnOf(order);
        assertEquals(0, r.status);
        assertTrue(StubServer.state().returnFeesPaid.contains(order.sn));
        // After payment the app moves on to the order list screen.
        assertEquals(OrderActivity.class.getName(), next(gd).getComponent().getClassName());
    }

    @Test
    public void aPayOptionStillAnswersAfterTheReturnIsRefused() {
        State.Order order = OrderScreens.order(5, 101, 2, 0);
        Activity select = postageFor(order);
        tap(select, R.id.rl_pay_guodun);
        Activity gd = open(select);
        // The return is applied on the server after the pay screen has opened, so the payment
        // meets an order that already has an after-sales request and is refused. The select screen
        // must still answer the Alipay tap afterwards.
        OrderScreens.applyReturn(order, "不想要了"); // applied meanwhile on another phone
        pay(gd, "123456");
        assertEquals("该订单已有售后申请", toast());
        gd.finish();

        tap(select, R.id.rl_pay_ali);
        assertEquals("支付失败：用户取消支付", toast());
    }

    @Test
    public void gdMoneyRefusesAnEmptyOrWrongPasswordAndAShortBalance() {
        State.Order order = OrderScreens.order(5, 101, 2, 0);
        State.Account buyer = StubServer.state().account(1001);
        Activity select = postageFor(order);
        tap(select, R.id.rl_pay_guodun);
        Activity gd = open(select);

        pay(gd, "");
        assertEquals("支付密码不能为空", toast());
        pay(gd, "654321");
        assertEquals("支付密码错误", toast());
        double balance = buyer.shopping;
        // The balance drops to 5, below the 10 postage, for this attempt only. It is restored
        // straight after, so the final check compares against the untouched value.
        buyer.shopping = 5;
        pay(gd, "123456");
        assertEquals("余额不足", toast());
        buyer.shopping = balance;

        // None of the three refusals may move money or create a return.
        assertEquals(balance, buyer.shopping, 0.001);
        assertNull(OrderScreens.returnOf(order));
    }
}
