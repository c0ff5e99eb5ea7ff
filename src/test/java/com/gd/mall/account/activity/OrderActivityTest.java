/*
 * Walks the buyer's orders from the account tab against the class-wide stub server. A seeded
 * shipped order has its receipt delayed once, then confirmed. An unpaid order is sent to payment
 * and then cancelled with a reason. OrderScreens.order puts the unpaid order into server state
 * before any screen opens, and the assertions read that same State.Order after the screens act on
 * it. closeAll runs after each test to close the screens it left open.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.pay.activity.ConfirmPayDialogActivity;
import com.gd.mall.pay.activity.PaySelectActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void shippedOrderFromTheAccountTabIsDelayedThenReceived() {
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        // the seed's shipped order counts on the 待收货 badge, nothing waits to be shipped
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_wait_to_owner_count)).getText().toString());
        // The 待发货 badge is hidden rather than showing zero.
        assertEquals(View.GONE, main.findViewById(R.id.tv_wait_send_count).getVisibility());

        tap(main, R.id.rl_wait_to_owner);
        Activity orders = open(main);
        // shown stays the order list's view. The detail screen opened below is a separate
        // activity, so later taps act on the list.
        View shown = orders.getWindow().getDecorView();
        assertTrue(texts(orders).toString(), texts(orders).contains("订单号：20200301000001"));
        tap(shown, "订单号：20200301000001");
        Activity detail = open(orders);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(
                List.of("待收货", "张三", "东北五常大米 5kg", "￥69.90", "20200301000001")));

        // The delay sets the order's auxState to 1 and removes the button, so a receipt can be
        // extended only once.
        tap(shown, "延迟收货");
        State.Order order = StubServer.state().order(4001);
        assertEquals(1, order.auxState);
        assertNull("receipt is extended once", find(shown, "延迟收货"));

        tap(shown, "确认收货");
        // BUTTON_POSITIVE confirms the dialog. Status 7 takes the order off the 待收货 list.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(7, order.status);
        assertNull(find(shown, "订单号：20200301000001"));
    }

    @Test
    public void unpaidOrderIsPaidAgainOrCancelledWithAReason() {
        // Status 0 makes the order unpaid, with 2 pieces of goods 103 and 10 postage. The stock is
        // read first so the restock on cancel can be counted.
        State.Order order = OrderScreens.order(0, 103, 2, 10);
        int stock = StubServer.state().goods(103).stock;
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        tap(main, R.id.rl_wait_pay);
        Activity orders = open(main);
        View shown = orders.getWindow().getDecorView();

        tap(shown, "去付款");
        Intent pay = next(orders);
        assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.id, pay.getIntExtra("orderId", -1));
        // The amount travels as the string form of orderAmount.
        assertEquals(String.valueOf(order.orderAmount), pay.getStringExtra("money"));
        Activity select = start(pay); // 立即支付: the price stands, no change dialog
        // Choosing 通用积分支付 only starts the confirm dialog, which is never run, so the order stays
        // unpaid for the cancel below.
        tap(select, R.id.rl_pay_guodun);
        tap(select.getWindow().getDecorView(), "通用积分支付");
        assertEquals(ConfirmPayDialogActivity.class.getName(), next(select).getComponent().getClassName());

        tap(shown, "取消订单");
        Activity cancel = open(orders);
        tap(cancel, R.id.bt_buttonOK);
        // An empty reason is refused on screen.
        assertEquals("取消原因不能为空", toast());
        type(cancel, R.id.et_reason, "不想要了");
        tap(cancel, R.id.bt_buttonOK);
        // returnTo resumes the order list after the cancel screen closes.
        returnTo(orders, cancel);

        // Status 8 records the cancel with its reason, and the 2 pieces go back into stock.
        assertEquals(8, order.status);
        assertEquals("不想要了", order.cancelReason);
        assertEquals(stock + 2, StubServer.state().goods(103).stock);
        assertNull(find(shown, "去付款"));
    }
}
