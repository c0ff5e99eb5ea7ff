/*
 * Drives the after-sales return flow through the order list and checks the return record the stub
 * server stored. Each test seeds an order with OrderScreens.order, opens the shipped-orders tab as
 * the buyer, taps the after-sales button and fills the form with submit. The assertions then read
 * the stored return back through OrderScreens.returnOf. closeScreens runs after every test, so the
 * next test starts with no activity left open.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.gd.mall.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsActivityTest {

    /**
     * The stub server is started once for the whole class through AppHost.server, not once per
     * test.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @After
    public void closeScreens() {
        closeAll();
    }

    /** The 待收货 tab of the order list, newest order first. */
    private static Activity shippedOrders() {
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        tap(main, R.id.rl_wait_to_owner);
        return open(main);
    }

    /**
     * The reason is chosen by tapping the view whose text equals it, so reason must match a radio
     * button's label exactly; desc may be empty, as the second test passes it.
     */
    private static void submit(Activity form, String reason, String desc) {
        tap(find(form.getWindow().getDecorView(), reason)); // a radio button
        type(form, R.id.et_comment_edit, desc);
        tap(form, R.id.bt_buttonOK);
    }

    @Test
    public void shippedGoodsAreReturnedWithAReasonAndTheApplicationIsStored() {
        State.Order order = OrderScreens.order(5, 102, 1, 10);
        Activity orders = shippedOrders();
        // Tapping by text hits the first matching button, which relies on the list putting the
        // newest order, the one just seeded, first.
        tap(orders.getWindow().getDecorView(), "申请售后");
        Activity form = open(orders);
        submit(form, "收到商品破损", "外箱压坏");

        State.ReturnOrder r = OrderScreens.returnOf(order);
        assertEquals("收到商品破损", r.reason);
        assertEquals("外箱压坏", r.desc);
        assertEquals(1, r.type);
        assertEquals(0, r.status);
        assertEquals(List.of("G102"), r.goodsSns);
        assertTrue(form.isFinishing());
        // The form has finished, so control returns to the order list before the test ends.
        returnTo(orders, form);
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void ofSeveralGoodsOnlyTheTickedOnesAreReturnedAndOnlyOnce() {
        State.Order order = OrderScreens.order(5, 101, 1, 10);
        State.OrderItem second = new State.OrderItem();
        second.goodsId = 102;
        second.sn = "G102";
        second.name = "新疆阿克苏苹果 5斤装";
        second.num = 1;
        second.price = 39.8;
        order.items.add(second);
        Activity orders = shippedOrders();
        tap(orders.getWindow().getDecorView(), "申请售后");
        Activity list = open(orders);

        // With nothing ticked, the button only shows a hint toast and opens no form.
        tap(list, R.id.after_btn);
        assertEquals("请点击商品信息行中，左边的选择按钮", toast());

        ((CheckBox) row(list.findViewById(R.id.goods_list), "新疆阿克苏苹果 5斤装").findViewById(R.id.multi_choice_btn)).setChecked(true);
        // Only the second item is ticked, so the stored return must list its sn G102 and not G101.
        tap(list, R.id.after_btn);
        Activity form = open(list);
        submit(form, "少件/漏发", "");
        assertEquals(List.of("G102"), OrderScreens.returnOf(order).goodsSns);

        // A second application for the same order is refused: the error toast appears, no postage
        // dialog is shown, the form stays open and the server still holds exactly one return for
        // this order.
        tap(list, R.id.after_btn);
        form = open(list);
        submit(form, "其他", "再申请一次");
        assertEquals("该订单已有售后申请", toast());
        assertFalse("no postage dialog", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(form.isFinishing());
        assertEquals(1, StubServer.state().returns.stream().filter(r -> r.orderId == order.id).count());
    }
}
