/*
 * Drives the after-sales list opened from the account tab's refund row. Returns are first created
 * through OrderScreens and reviewed directly in the server state, so the list loads them already
 * agreed or refused. One test cancels a pending return and checks that a refused one is left
 * alone; the other fills in the carrier and tracking number on an agreed return and checks both
 * the server record and the list row. Screens are closed after each test because every test logs
 * in and opens the main tab again.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import com.gd.mall.R;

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
public class AfterServiceActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @After
    public void closeScreens() {
        closeAll();
    }

    /** The after-sales list, from the 退款/售后 row of the account tab. */
    private static Activity afterSales() {
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        tap(main, R.id.rl_wait_back_pay);
        return open(main);
    }

    @Test
    public void appliedReturnIsCancelledAndARefusedOneShowsWhy() {
        State.ReturnOrder refused = OrderScreens.applyReturn(OrderScreens.order(5, 103, 1, 10), "不想要了");
        StubServer.state().reviewReturn(refused.id, false, "商品已拆封");
        State.ReturnOrder applied = OrderScreens.applyReturn(OrderScreens.order(5, 102, 1, 10), "商品质量问题");
        Activity list = afterSales();
        List<String> texts = texts(list);
        // The refused entry shows both the buyer's reason and the seller's refusal reason.
        assertTrue(texts.toString(), texts.containsAll(List.of("待审核", "商品质量问题", "已拒绝", "不想要了", "商品已拆封")));

        // Only the pending return offers the cancel button, so tapping by text hits that one;
        // after cancelling, none is left.
        tap(list.getWindow().getDecorView(), "取消售后申请");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("取消成功", toast());
        assertEquals(5, applied.status);
        assertTrue(texts(list).contains("已撤销"));
        assertNull(find(list.getWindow().getDecorView(), "取消售后申请"));
        // Cancelling one return leaves the refused one's status unchanged.
        assertEquals(1, refused.status);
    }

    @Test
    public void agreedReturnIsSentBackWithCarrierAndTrackingNumber() {
        State.ReturnOrder r = OrderScreens.applyReturn(OrderScreens.order(5, 101, 1, 10), "卖家发错货");
        StubServer.state().reviewReturn(r.id, true, null);
        Activity list = afterSales();
        assertTrue(texts(list).contains("待寄回"));

        tap(list.getWindow().getDecorView(), "填写物流单号");
        Activity form = open(list);
        // Confirming with an empty tracking number only toasts and keeps the form open.
        tap(form, R.id.btn_confirm);
        assertEquals("请填写物流单号", toast());
        Spinner carriers = form.findViewById(R.id.sp_logistics);
        assertEquals(4, carriers.getCount());
        // Index 2 of the four carriers is the one the list later shows beside the tracking number.
        carriers.setSelection(2);
        type(form, R.id.et_logistics, "ZT123456");
        tap(form, R.id.btn_confirm);
        assertEquals("保存成功", toast());
        // After the form closes, the list reloads, so its row shows the saved carrier and number
        // and the returned state.
        returnTo(list, form);

        assertEquals(3, r.status);
        assertEquals("ZT123456", r.logiNo);
        assertEquals("中通快递  单号：ZT123456", ((TextView) list.findViewById(R.id.tv_logistics)).getText().toString());
        assertTrue(texts(list).contains("已寄回"));
    }
}
