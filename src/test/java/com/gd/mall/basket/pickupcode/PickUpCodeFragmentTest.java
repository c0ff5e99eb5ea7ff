package com.gd.mall.basket.pickupcode;

import static com.gd.mall.basket.order.BasketOrders.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gd.mall.AppHost;
import com.gd.mall.Browse;
import com.gd.mall.JobSteps;
import com.gd.mall.R;
import com.gd.mall.basket.home.activity.BasketMainActivity;
import com.gd.mall.basket.order.activity.BasketOrderDetailActivity;
import com.gd.mall.pay.activity.Buyer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 68: the basket's order counts, pickup codes, order list and detail, receipt and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class PickUpCodeFragmentTest {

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
        StubServer.state().basketOrders.removeIf(o -> o.memberId == BUYER);
    }

    @Test
    public void countsOrdersShowsPickupCodesAndConfirmsReceipt() throws Exception {
        order(0, 8101, 2);
        State.BasketOrder atPoint = order(4, 8102, 1);
        order(1, 8201, 1);
        BasketMainActivity main = pickupTab();
        assertEquals("1", text(main, R.id.tv_wait_pay_count));
        assertEquals("2", text(main, R.id.tv_wait_send_count));
        assertFalse(main.findViewById(R.id.tv_wait_to_owner_count).isShown());

        Browse.tap(main.findViewById(R.id.tv_view_my_code));
        List<String> codes = Browse.dialogTexts();
        assertTrue(codes.toString(), codes.contains("提货码: " + atPoint.deliveryNo));
        assertTrue(codes.contains("西红柿 1kg"));
        Dialog codeList = ShadowDialog.getLatestDialog();
        RecyclerView rows = codeList.findViewById(R.id.rv_items);
        assertEquals(1, rows.getAdapter().getItemCount());
        Browse.tap(rows.getChildAt(0));
        Activity detail = Browse.open(main);
        assertTrue(detail instanceof BasketOrderDetailActivity);
        List<String> shown = AppHost.texts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("待提货", "到店自提", "菜篮子建国路店", atPoint.orderNo, "¥9.90")));
        Browse.tap(codeList.findViewById(R.id.iv_close));
        assertFalse(codeList.isShowing());

        Browse.tap(main.findViewById(R.id.rl_wait_send));
        Activity list = Browse.open(main);
        View row = row(list, atPoint.orderNo);
        assertEquals("待提货", JobSteps.text(row, "待提货").getText().toString());
        Browse.tap(row.findViewById(R.id.tv_action));
        assertTrue(Browse.dialogTexts().contains("是否确认收货?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Browse.settle();
        assertEquals(10, atPoint.orderStatus);
        assertNotNull(JobSteps.text(row(list, atPoint.orderNo), "已提货"));
        assertEquals("1", text(main, R.id.tv_wait_send_count));
        assertEquals("1", text(main, R.id.tv_wait_to_owner_count));
    }

    @Test
    public void cancelNeedsAReasonRefundsAPaidOrderAndIsRefusedAtThePickupPoint() throws Exception {
        State.BasketOrder paid = order(1, 8301, 1);
        State.BasketOrder arrived = order(1, 8103, 1);
        State.Account buyer = StubServer.state().account(BUYER);
        double before = buyer.shopping;
        BasketMainActivity main = pickupTab();
        Browse.tap(main.findViewById(R.id.tv_view_my_order));
        Activity list = Browse.open(main);

        Browse.tap(row(list, paid.orderNo).findViewById(R.id.tv_action_1));
        Activity cancel = Browse.open(list);
        Buyer.tap(cancel, R.id.bt_buttonOK);
        assertEquals("取消原因不能为空", Buyer.toast());
        assertFalse(cancel.isFinishing());
        Buyer.type(cancel, R.id.et_reason, "买错了");
        Buyer.tap(cancel, R.id.bt_buttonOK);
        JobSteps.returnTo(list, cancel);
        Browse.settle();
        assertEquals(9, paid.orderStatus);
        assertEquals("买错了", paid.cancelReason);
        assertEquals(before + 32.0, buyer.shopping, 0.001);
        assertNotNull(JobSteps.text(row(list, paid.orderNo), "已取消"));

        StubServer.state().deliverBasketOrder(arrived.orderNo);
        Browse.tap(row(list, arrived.orderNo).findViewById(R.id.tv_action_1));
        cancel = Browse.open(list);
        Buyer.type(cancel, R.id.et_reason, "不想要了");
        Buyer.tap(cancel, R.id.bt_buttonOK);
        JobSteps.returnTo(list, cancel);
        Browse.settle();
        assertEquals("订单当前状态不能取消", Buyer.toast());
        assertEquals(4, arrived.orderStatus);
    }
}
