package com.gd.mall.account.activity;

import static com.gd.mall.account.activity.OrderScreens.confirm;
import static com.gd.mall.account.activity.OrderScreens.tap;
import static com.gd.mall.account.activity.OrderScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gd.mall.AppHost;
import com.gd.mall.R;
import com.gd.mall.pay.activity.PaySelectActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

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

    @Test
    public void shippedOrderFromTheAccountTabIsDelayedThenReceived() {
        Activity main = OrderScreens.accountTab();
        // the seed's shipped order counts on the 待收货 badge, nothing waits to be shipped
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_wait_to_owner_count)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_wait_send_count).getVisibility());

        main.findViewById(R.id.rl_wait_to_owner).performClick();
        Activity orders = OrderScreens.follow(main);
        AppHost.run(1500);
        assertTrue(AppHost.texts(orders).toString(), AppHost.texts(orders).contains("订单号：20200301000001"));
        tap(orders, "订单号：20200301000001");
        Activity detail = OrderScreens.follow(orders);
        AppHost.run(1500);
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).containsAll(
                List.of("待收货", "张三", "东北五常大米 5kg", "￥69.90", "20200301000001")));

        tap(orders, "延迟收货");
        State.Order order = StubServer.state().order(4001);
        assertEquals(1, order.auxState);
        assertNull("receipt is extended once", view(orders, "延迟收货"));

        tap(orders, "确认收货");
        confirm();
        assertEquals(7, order.status);
        assertNull(view(orders, "订单号：20200301000001"));
    }

    @Test
    public void unpaidOrderIsPaidAgainOrCancelledWithAReason() {
        State.Order order = OrderScreens.order(0, 103, 2, 10);
        int stock = StubServer.state().goods(103).stock;
        Activity main = OrderScreens.accountTab();
        main.findViewById(R.id.rl_wait_pay).performClick();
        Activity orders = OrderScreens.follow(main);
        AppHost.run(1500);

        tap(orders, "去付款");
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.id, pay.getIntExtra("orderId", -1));
        assertEquals(String.valueOf(order.orderAmount), pay.getStringExtra("money"));

        tap(orders, "取消订单");
        Activity cancel = OrderScreens.follow(orders);
        cancel.findViewById(R.id.bt_buttonOK).performClick();
        AppHost.run(100);
        assertEquals("取消原因不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("不想要了");
        cancel.findViewById(R.id.bt_buttonOK).performClick();
        OrderScreens.giveBack(orders, cancel);

        assertEquals(8, order.status);
        assertEquals("不想要了", order.cancelReason);
        assertEquals(stock + 2, StubServer.state().goods(103).stock);
        assertNull(view(orders, "去付款"));
    }
}
