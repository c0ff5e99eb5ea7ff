package com.gd.mall.account.activity;

import static com.gd.mall.account.activity.OrderScreens.confirm;
import static com.gd.mall.account.activity.OrderScreens.tap;
import static com.gd.mall.account.activity.OrderScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.gd.mall.AppHost;
import com.gd.mall.R;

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
public class AfterServiceActivityTest {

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

    /** The after-sales list, from the 退款/售后 row of the account tab. */
    private static Activity afterSales() {
        Activity main = OrderScreens.accountTab();
        main.findViewById(R.id.rl_wait_back_pay).performClick();
        Activity list = OrderScreens.follow(main);
        AppHost.run(1500);
        return list;
    }

    @Test
    public void appliedReturnIsCancelledAndARefusedOneShowsWhy() {
        State.ReturnOrder refused = OrderScreens.applyReturn(OrderScreens.order(5, 103, 1, 10), "不想要了");
        StubServer.state().reviewReturn(refused.id, false, "商品已拆封");
        State.ReturnOrder applied = OrderScreens.applyReturn(OrderScreens.order(5, 102, 1, 10), "商品质量问题");
        Activity list = afterSales();
        List<String> texts = AppHost.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("待审核", "商品质量问题", "已拒绝", "不想要了", "商品已拆封")));

        tap(list, "取消售后申请");
        confirm();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, applied.status);
        assertTrue(AppHost.texts(list).contains("已撤销"));
        assertNull(view(list, "取消售后申请"));
        assertEquals(1, refused.status);
    }

    @Test
    public void agreedReturnIsSentBackWithCarrierAndTrackingNumber() {
        State.ReturnOrder r = OrderScreens.applyReturn(OrderScreens.order(5, 101, 1, 10), "卖家发错货");
        StubServer.state().reviewReturn(r.id, true, null);
        Activity list = afterSales();
        assertTrue(AppHost.texts(list).contains("待寄回"));

        tap(list, "填写物流单号");
        Activity form = OrderScreens.follow(list);
        AppHost.run(1000);
        form.findViewById(R.id.btn_confirm).performClick();
        AppHost.run(100);
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        Spinner carriers = form.findViewById(R.id.sp_logistics);
        assertEquals(4, carriers.getCount());
        carriers.setSelection(2);
        ((EditText) form.findViewById(R.id.et_logistics)).setText("ZT123456");
        form.findViewById(R.id.btn_confirm).performClick();
        AppHost.run(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        OrderScreens.giveBack(list, form);

        assertEquals(3, r.status);
        assertEquals("ZT123456", r.logiNo);
        assertEquals("中通快递  单号：ZT123456", ((TextView) list.findViewById(R.id.tv_logistics)).getText().toString());
        assertTrue(AppHost.texts(list).contains("已寄回"));
    }
}
