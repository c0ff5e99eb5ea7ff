/*
 * Covers the basket's pickup-code tab: the order counts on its entries, the pickup-code dialog,
 * the order list with its confirm-receipt and cancel actions, and the order detail. Orders are
 * placed straight into server state with BasketOrders.order, and the buyer's old orders are
 * removed before each test so the counts depend only on what the test adds. Each action is then
 * checked both on screen and in the stored order's status, and for a paid cancel in the buyer's
 * balance.
 */
package com.gd.mall.basket.pickupcode;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.basket.order.BasketOrders.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.basket.home.activity.BasketMainActivity;
import com.gd.mall.basket.order.activity.BasketOrderDetailActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 68: the basket's order counts, pickup codes, order list and detail, receipt and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class PickUpCodeFragmentTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
        // Every test adds orders for BUYER to the shared state, so without this the counts would
        // include those of earlier tests.
        StubServer.state().basketOrders.removeIf(o -> o.memberId == BUYER);
    }

    @Test
    public void countsOrdersShowsPickupCodesAndConfirmsReceipt() throws Exception {
        // Statuses 0, 4 and 1 are expected to count as one awaiting payment and two in the
        // wait-send group, while nothing is yet shown for received orders.
        order(0, 8101, 2);
        State.BasketOrder atPoint = order(4, 8102, 1);
        atPoint.deliveryMode = 1; // delivered: ¥9.90 of goods and ¥5.00 freight
        atPoint.deliveryAmount = 5.0;
        // 9.90 of goods plus 5.00 freight gives 14.9, shown in the detail as ¥14.90 with ¥9.90 as
        // the goods amount.
        atPoint.amount = 14.9;
        order(1, 8201, 1);
        BasketMainActivity main = pickupTab();
        assertEquals("1", text(main, R.id.tv_wait_pay_count));
        assertEquals("2", text(main, R.id.tv_wait_send_count));
        assertFalse(main.findViewById(R.id.tv_wait_to_owner_count).isShown());

        tap(main.findViewById(R.id.tv_view_my_code));
        List<String> codes = texts(dialog());
        assertTrue(codes.toString(), codes.contains("提货码: " + atPoint.deliveryNo));
        assertTrue(codes.contains("西红柿 1kg"));
        Dialog codeList = ShadowDialog.getLatestDialog();
        RecyclerView rows = codeList.findViewById(R.id.rv_items);
        // Only the status-4 order is listed in the code dialog, with its delivery number as the
        // pickup code.
        assertEquals(1, rows.getAdapter().getItemCount());
        tap(rows.getChildAt(0));
        Activity detail = open(main);
        assertTrue(detail instanceof BasketOrderDetailActivity);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("待提货", "送货上门", "菜篮子建国路店", atPoint.orderNo, "¥5.00", "¥14.90")));
        assertEquals("¥9.90", text(detail, R.id.tv_goods_amount));
        tap(codeList.findViewById(R.id.iv_close));
        assertFalse(codeList.isShowing());

        tap(main.findViewById(R.id.rl_wait_send));
        Activity list = open(main);
        View orders = list.getWindow().getDecorView();
        View row = row(orders, "订单编号: " + atPoint.orderNo);
        assertNotNull(find(row, "待提货"));
        tap(row.findViewById(R.id.tv_action));
        assertTrue(texts(dialog()).contains("是否确认收货?"));
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming receipt moves the order to status 10: the wait-send count drops from 2 to 1
        // and the received count shows 1.
        assertEquals(10, atPoint.orderStatus);
        assertNotNull(find(row(orders, "订单编号: " + atPoint.orderNo), "已提货"));
        assertEquals("1", text(main, R.id.tv_wait_send_count));
        assertEquals("1", text(main, R.id.tv_wait_to_owner_count));
    }

    @Test
    public void cancelNeedsAReasonRefundsAPaidOrderAndIsRefusedAtThePickupPoint() throws Exception {
        // Goods 8301 cost 32.00, so cancelling this paid order is expected to return 32.0 to the
        // buyer's balance.
        State.BasketOrder paid = order(1, 8301, 1);
        State.BasketOrder arrived = order(1, 8103, 1);
        State.Account buyer = StubServer.state().account(BUYER);
        double before = buyer.shopping;
        BasketMainActivity main = pickupTab();
        tap(main.findViewById(R.id.tv_view_my_order));
        Activity list = open(main);
        View orders = list.getWindow().getDecorView();

        tap(row(orders, "订单编号: " + paid.orderNo).findViewById(R.id.tv_action_1));
        Activity cancel = open(list);
        // An empty reason is refused and the cancel screen stays open.
        tap(cancel, R.id.bt_buttonOK);
        assertEquals("取消原因不能为空", toast());
        assertFalse(cancel.isFinishing());
        type(cancel, R.id.et_reason, "买错了");
        tap(cancel, R.id.bt_buttonOK);
        returnTo(list, cancel);
        assertEquals(9, paid.orderStatus);
        assertEquals("买错了", paid.cancelReason);
        assertEquals(before + 32.0, buyer.shopping, 0.001);
        assertNotNull(find(row(orders, "订单编号: " + paid.orderNo), "已取消"));

        // Once the server marks this order as delivered (status 4), the cancel is refused and the
        // status stays 4.
        StubServer.state().deliverBasketOrder(arrived.orderNo);
        tap(row(orders, "订单编号: " + arrived.orderNo).findViewById(R.id.tv_action_1));
        cancel = open(list);
        type(cancel, R.id.et_reason, "不想要了");
        tap(cancel, R.id.bt_buttonOK);
        returnTo(list, cancel);
        assertEquals("订单当前状态不能取消", toast());
        assertEquals(4, arrived.orderStatus);
    }
}
