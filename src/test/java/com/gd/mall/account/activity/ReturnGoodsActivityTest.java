package com.gd.mall.account.activity;

import static com.gd.mall.account.activity.OrderScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.mall.AppHost;
import com.gd.mall.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsActivityTest {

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

    /** The 待收货 tab of the order list, newest order first. */
    private static Activity shippedOrders() {
        Activity main = OrderScreens.accountTab();
        main.findViewById(R.id.rl_wait_to_owner).performClick();
        Activity orders = OrderScreens.follow(main);
        AppHost.run(1500);
        return orders;
    }


    private static void submit(Activity form, String reason, String desc) {
        tap(form, reason);
        ((EditText) form.findViewById(R.id.et_comment_edit)).setText(desc);
        form.findViewById(R.id.bt_buttonOK).performClick();
        AppHost.run(1500);
    }

    @Test
    public void shippedGoodsAreReturnedWithAReasonAndTheApplicationIsStored() {
        State.Order order = OrderScreens.order(5, 102, 1, 10);
        Activity orders = shippedOrders();
        tap(orders, "申请售后");
        Activity form = OrderScreens.follow(orders);
        submit(form, "收到商品破损", "外箱压坏");

        State.ReturnOrder r = OrderScreens.returnOf(order);
        assertEquals("收到商品破损", r.reason);
        assertEquals("外箱压坏", r.desc);
        assertEquals(1, r.type);
        assertEquals(0, r.status);
        assertEquals(List.of("G102"), r.goodsSns);
        assertTrue(form.isFinishing());
        OrderScreens.giveBack(orders, form);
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
        tap(orders, "申请售后");
        Activity list = OrderScreens.follow(orders);
        AppHost.run(500);

        list.findViewById(R.id.after_btn).performClick();
        AppHost.run(100);
        assertEquals("请点击商品信息行中，左边的选择按钮", ShadowToast.getTextOfLatestToast());

        tickGoods(list.findViewById(R.id.goods_list), "新疆阿克苏苹果 5斤装");
        list.findViewById(R.id.after_btn).performClick();
        Activity form = OrderScreens.follow(list);
        submit(form, "少件/漏发", "");
        assertEquals(List.of("G102"), OrderScreens.returnOf(order).goodsSns);

        list.findViewById(R.id.after_btn).performClick();
        form = OrderScreens.follow(list);
        submit(form, "其他", "再申请一次");
        assertEquals("该订单已有售后申请", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(1, StubServer.state().returns.stream().filter(r -> r.orderId == order.id).count());
    }

    private static void tickGoods(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView goods = row.findViewById(R.id.goods_name);
            if (goods != null && name.equals(goods.getText().toString())) {
                ((CheckBox) row.findViewById(R.id.multi_choice_btn)).setChecked(true);
                return;
            }
        }
        throw new AssertionError("no row of " + name);
    }
}
