package com.gd.mall.basket.order.activity;

import static com.gd.mall.Browse.*;
import static com.gd.mall.basket.BasketBuyer.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gd.mall.AppHost;
import com.gd.mall.R;
import com.gd.mall.basket.BasketBuyer;
import com.gd.mall.basket.home.activity.BasketMainActivity;
import com.gd.mall.pay.activity.Buyer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 66: the basket order — pickup or delivery, the pickup contact or address (added, edited), notes; created on the server. */
@RunWith(RobolectricTestRunner.class)
public class BasketSubmitOrderActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The order screen the cart tab opens for the buyer's lines. */
    private static BasketSubmitOrderActivity fromCart(int goodsId, int num) {
        BasketMainActivity main = enter(7001).get();
        cartLine(goodsId, num);
        tap(main.getWindow().getDecorView(), "购物车");
        BasketBuyer.tap(main.findViewById(R.id.btn_pay));
        return open(main);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static State.BasketOrder orderStarted(Activity submit) {
        Intent pay = next(submit);
        assertEquals(BasketPaySelectActivity.class.getName(), pay.getComponent().getClassName());
        return StubServer.state().basketOrder(pay.getStringExtra("orderId"));
    }

    @Test
    public void cartOrderForPickupWithANewContact() {
        BasketSubmitOrderActivity submit = fromCart(8101, 2);
        BasketBuyer.tap(submit.findViewById(R.id.btn_create_order));
        assertEquals("请先选择自提信息", Buyer.toast());

        BasketBuyer.tap(submit.findViewById(R.id.tv_right_arrow));
        BasketManageAddressAcitivty manage = openForResult(submit, BasketManageAddressAcitivty.class).get();
        assertTrue(AppHost.texts(manage).contains("还没有自提联系人"));
        BasketBuyer.tap(manage.findViewById(R.id.btn_add_address));
        BasketEditAddressActivity edit = openForResult(manage, BasketEditAddressActivity.class).get();
        Buyer.type(edit, R.id.text_persion, "李四");
        Buyer.type(edit, R.id.et_phone, "1370013");
        BasketBuyer.tap(edit.findViewById(R.id.btn_save_address));
        assertEquals("请输入正确的电话号码", Buyer.toast());
        Buyer.type(edit, R.id.et_phone, "13700137000");
        BasketBuyer.tap(edit.findViewById(R.id.btn_save_address));
        assertEquals("地址添加成功", Buyer.toast());
        assertTrue(edit.isFinishing());
        returnResult(edit, manage);
        BasketBuyer.tap(row(manage.getWindow().getDecorView(), "李四"));
        returnResult(manage, submit);
        assertEquals("李四", text(submit, R.id.address_user_name));

        Buyer.type(submit, R.id.remark_note, "放在门口");
        BasketBuyer.tap(submit.findViewById(R.id.btn_create_order));
        State.BasketOrder o = orderStarted(submit);
        assertEquals(2, o.deliveryMode);
        assertEquals("李四", o.shipName);
        assertEquals("13700137000", o.shipMobile);
        assertEquals("放在门口", o.orderNotes);
        assertEquals(13.6, o.amount, 0.001);
        assertEquals(8101, o.items.get(0).goodsId);
        assertNull(serverLine(8101));
    }

    @Test
    public void buyNowDeliveredToAnEditedAddress() {
        enter(7001);
        Activity page = goodsPage(8102);
        String num = ((TextView) page.findViewById(R.id.etAmount)).getText().toString();
        BasketBuyer.tap(page.findViewById(R.id.buy));
        BasketSubmitOrderActivity submit = open(page);
        BasketBuyer.tap(submit.findViewById(R.id.tv_delivery_way));
        choose(1);
        assertEquals("商家配送(配送费5.0元)", text(submit, R.id.tv_delivery_way));
        assertEquals("北京市北京市朝阳区建国路88号SOHO现代城1号楼", text(submit, R.id.tv_good_address));
        assertEquals("09:00-12:00", text(submit, R.id.tv_delivery_time));
        assertEquals("¥5.00", text(submit, R.id.tv_postage));

        BasketBuyer.tap(submit.findViewById(R.id.tv_right_arrow));
        BasketManageAddressAcitivty manage = openForResult(submit, BasketManageAddressAcitivty.class).get();
        View row = row(manage.getWindow().getDecorView(), "北京市北京市朝阳区建国路88号SOHO现代城1号楼");
        BasketBuyer.tap(row.findViewById(R.id.adapter_edit));
        BasketEditAddressActivity edit = openForResult(manage, BasketEditAddressActivity.class).get();
        assertEquals("北京市北京市朝阳区", text(edit, R.id.tv_region_address));
        Buyer.type(edit, R.id.et_address_info, "建国路88号SOHO现代城2号楼");
        BasketBuyer.tap(edit.findViewById(R.id.btn_save_address));
        assertEquals("地址更新成功", Buyer.toast());
        State.Address saved = StubServer.state().addresses.stream().filter(a -> a.addrId == 3001).findFirst().get();
        assertEquals("建国路88号SOHO现代城2号楼", saved.addr);
        assertEquals(11, saved.provinceId);
        assertEquals(110105, saved.regionId);
        returnResult(edit, manage);
        BasketBuyer.tap(row(manage.getWindow().getDecorView(), "北京市北京市朝阳区建国路88号SOHO现代城2号楼"));
        returnResult(manage, submit);

        BasketBuyer.tap(submit.findViewById(R.id.btn_create_order));
        State.BasketOrder o = orderStarted(submit);
        assertEquals(1, o.deliveryMode);
        assertEquals("北京市北京市朝阳区建国路88号SOHO现代城2号楼", o.shipAddr);
        assertEquals("09:00-12:00", o.deliveryTimeText);
        assertEquals(9.9 * Integer.parseInt(num) + 5, o.amount, 0.001);
        assertEquals(Integer.parseInt(num), o.items.get(0).goodsNum);
    }

    @Test
    public void noAddressOrAClosedPointCreatesNoOrder() {
        State s = StubServer.state();
        List<State.Address> kept = new ArrayList<>(s.addresses);
        s.addresses.removeIf(a -> a.memberId == MEMBER);
        State.Address contact = new State.Address();
        contact.addrId = newId();
        contact.memberId = MEMBER;
        contact.type = 1;
        contact.name = "王五";
        contact.mobile = "13600136000";
        contact.defAddr = 1;
        s.addresses.add(contact);
        try {
            BasketSubmitOrderActivity submit = fromCart(8201, 1);
            assertEquals("王五", text(submit, R.id.address_user_name));
            BasketBuyer.tap(submit.findViewById(R.id.tv_delivery_way));
            choose(1);
            BasketBuyer.tap(submit.findViewById(R.id.btn_create_order));
            assertEquals("请先选择收货地址", Buyer.toast());

            BasketBuyer.tap(submit.findViewById(R.id.tv_delivery_way));
            choose(0);
            assertEquals("王五", text(submit, R.id.address_user_name));
            s.basketStore(7001).basketStatus = 0; // the store closes meanwhile
            BasketBuyer.tap(submit.findViewById(R.id.btn_create_order));
            assertEquals("该门店已关闭", Buyer.toast());
            assertTrue(dialogTexts().contains("当前店铺已关闭，请更换自提点"));
            assertNull(next(submit));
            assertTrue(s.basketOrders.stream().noneMatch(o -> o.memberId == MEMBER));
            assertNotNull(serverLine(8201));
        } finally {
            s.basketStore(7001).basketStatus = 1;
            s.addresses.clear();
            s.addresses.addAll(kept);
        }
    }
}
