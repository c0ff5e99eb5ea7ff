package com.gd.mall.pay.activity;

import static com.gd.mall.account.activity.OrderScreens.confirm;
import static com.gd.mall.account.activity.OrderScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.gd.mall.AppHost;
import com.gd.mall.R;
import com.gd.mall.account.activity.OrderActivity;
import com.gd.mall.account.activity.OrderScreens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostPayMethodSelectActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        OrderScreens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Returning goods of a shipped order the seller sent free of postage: the app asks for the postage first. */
    private static Activity postageFor(State.Order order) {
        Activity main = OrderScreens.accountTab();
        main.findViewById(R.id.rl_wait_to_owner).performClick();
        Activity orders = OrderScreens.follow(main);
        AppHost.run(1500);
        tap(orders, "申请售后");
        Activity form = OrderScreens.follow(orders);
        form.findViewById(R.id.bt_buttonOK).performClick();
        AppHost.run(1500);
        assertEquals("退货需支付邮费10.00元", ShadowToast.getTextOfLatestToast());
        confirm();
        Activity select = OrderScreens.follow(form);
        AppHost.run(1000);
        assertEquals("10.0", ((TextView) select.findViewById(R.id.tv_pay_money)).getText().toString());
        return select;
    }


    private static void pay(Activity gd, String password) {
        ((EditText) gd.findViewById(R.id.et_pay_pwd)).setText(password);
        gd.findViewById(R.id.bt_pay).performClick();
        AppHost.run(1500);
    }

    @Test
    public void postageUnpaidByAlipayOrWeChatThenPaidWithGdMoneyAppliesTheReturn() {
        State.Order order = OrderScreens.order(5, 101, 2, 0);
        State.Account buyer = StubServer.state().account(1001);
        double balance = buyer.shopping;
        Activity select = postageFor(order);

        // the Alipay stand-in answers as a cancelled payment: nothing paid, nothing applied
        select.findViewById(R.id.rl_pay_ali).performClick();
        AppHost.run(2000);
        assertEquals("支付失败：用户取消支付", ShadowToast.getTextOfLatestToast());
        // WeChat is signed and handed to the real SDK, which finds no WeChat app: nothing paid either
        select.findViewById(R.id.rl_weixin_pay).performClick();
        AppHost.run(1000);
        assertTrue(StubServer.state().payments.values().stream()
                .anyMatch(p -> "weixin".equals(p.way) && order.sn.equals(p.ref) && !p.paid));
        assertNull(OrderScreens.returnOf(order));

        select.findViewById(R.id.rl_pay_guodun).performClick();
        Activity gd = OrderScreens.follow(select);
        gd.findViewById(R.id.bt_getCode).performClick();
        AppHost.run(1000);
        assertEquals("验证码已经发送，请注意查收短信", ShadowToast.getTextOfLatestToast());
        assertNotNull(StubServer.smsCode("13800138000"));
        pay(gd, "123456");

        assertEquals(balance - 10, buyer.shopping, 0.001);
        State.ReturnOrder r = OrderScreens.returnOf(order);
        assertEquals(0, r.status);
        assertTrue(StubServer.state().returnFeesPaid.contains(order.sn));
        assertEquals(OrderActivity.class.getName(), org.robolectric.Shadows.shadowOf(gd).getNextStartedActivity()
                .getComponent().getClassName());
    }

    @Test
    public void gdMoneyRefusesAnEmptyOrWrongPasswordAndAShortBalance() {
        State.Order order = OrderScreens.order(5, 101, 2, 0);
        State.Account buyer = StubServer.state().account(1001);
        Activity select = postageFor(order);
        select.findViewById(R.id.rl_pay_guodun).performClick();
        Activity gd = OrderScreens.follow(select);

        pay(gd, "");
        assertEquals("支付密码不能为空", ShadowToast.getTextOfLatestToast());
        pay(gd, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        double balance = buyer.shopping;
        buyer.shopping = 5;
        pay(gd, "123456");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        buyer.shopping = balance;

        assertEquals(balance, buyer.shopping, 0.001);
        assertNull(OrderScreens.returnOf(order));
    }
}
