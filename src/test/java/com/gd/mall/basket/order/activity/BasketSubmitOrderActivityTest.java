/*
 * Walks the basket order screen from its two entry points, the cart tab's pay button (fromCart)
 * and a goods page's buy button. From there it picks a pickup contact or delivery address in the
 * manage and edit screens, returns each result, and presses create. orderStarted ties the
 * interface to the server: it expects the next started screen to be the pay screen, then fetches
 * the created order by that intent's orderId extra. The tests then assert on the stored order's
 * delivery mode, contact, notes, amount and items. Tests that change shared server state
 * (addresses, minimums, store status) restore it in a finally block.
 */
package com.gd.mall.basket.order.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.basket.BasketBuyer.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basket.home.activity.BasketMainActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 66: the basket order — pickup or delivery, the pickup contact or address (added, edited), notes; created on the server. */
@RunWith(RobolectricTestRunner.class)
public class BasketSubmitOrderActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    /** The order screen the cart tab opens for the buyer's lines. */
    private static BasketSubmitOrderActivity fromCart(int goodsId, int num) {
        // Enters store 7001's basket, puts a cart line for the buyer, switches to the cart tab and
        // presses pay; the screen this opens is returned.
        BasketMainActivity main = enter(7001).get();
        cartLine(goodsId, num);
        tap(main.getWindow().getDecorView(), "购物车");
        tap(main.findViewById(R.id.btn_pay));
        return open(main);
    }

    private static State.BasketOrder orderStarted(Activity submit) {
        // The created order is reached only through the pay screen's intent, so a failed create
        // shows up here as a wrong or missing next intent.
        Intent pay = next(submit);
        assertEquals(BasketPaySelectActivity.class.getName(), pay.getComponent().getClassName());
        return StubServer.state().basketOrder(pay.getStringExtra("orderId"));
    }

    @Test
    public void cartOrderForPickupWithANewContact() {
        BasketSubmitOrderActivity submit = fromCart(8101, 2);
        // Pressing create before any pickup contact is chosen is refused with a toast.
        tap(submit.findViewById(R.id.btn_create_order));
        assertEquals("请先选择自提信息", toast());

        tap(submit.findViewById(R.id.tv_right_arrow));
        BasketManageAddressAcitivty manage = openForResult(submit);
        assertTrue(texts(manage).contains("还没有自提联系人"));
        tap(manage.findViewById(R.id.btn_add_address));
        BasketEditAddressActivity edit = openForResult(manage);
        type(edit, R.id.text_persion, "李四");
        // A seven-digit phone is rejected; the eleven-digit one below is accepted.
        type(edit, R.id.et_phone, "1370013");
        tap(edit.findViewById(R.id.btn_save_address));
        assertEquals("请输入正确的电话号码", toast());
        type(edit, R.id.et_phone, "13700137000");
        tap(edit.findViewById(R.id.btn_save_address));
        assertEquals("地址添加成功", toast());
        assertTrue(edit.isFinishing());
        returnTo(manage, edit);
        tap(row(manage.getWindow().getDecorView(), "李四"));
        returnTo(submit, manage);
        assertEquals("李四", text(submit, R.id.address_user_name));

        type(submit, R.id.remark_note, "放在门口");
        tap(submit.findViewById(R.id.btn_create_order));
        State.BasketOrder o = orderStarted(submit);
        assertEquals(2, o.deliveryMode);
        assertEquals("李四", o.shipName);
        assertEquals("13700137000", o.shipMobile);
        assertEquals("放在门口", o.orderNotes);
        // Goods 8101 cost 6.80, so two of them come to 13.6 with no freight for pickup.
        assertEquals(13.6, o.amount, 0.001);
        assertEquals(8101, o.items.get(0).goodsId);
        // Creating the order removes its line from the server cart.
        assertNull(serverLine(8101));
    }

    @Test
    public void buyNowDeliveredToAnEditedAddress() {
        enter(7001);
        Activity page = goodsPage(8102);
        // The quantity is read from the goods page so the amount check below works for whatever
        // default it shows.
        String num = text(page, R.id.etAmount);
        tap(page.findViewById(R.id.buy));
        BasketSubmitOrderActivity submit = open(page);
        tap(submit.findViewById(R.id.tv_delivery_way));
        // Choosing the second delivery way switches to merchant delivery, filling in the default
        // address, the time slot and a ¥5.00 postage.
        choose(1);
        assertEquals("商家配送(配送费5.0元)", text(submit, R.id.tv_delivery_way));
        assertEquals("北京市北京市朝阳区建国路88号SOHO现代城1号楼", text(submit, R.id.tv_good_address));
        assertEquals("09:00-12:00", text(submit, R.id.tv_delivery_time));
        assertEquals("¥5.00", text(submit, R.id.tv_postage));

        tap(submit.findViewById(R.id.tv_right_arrow));
        BasketManageAddressAcitivty manage = openForResult(submit);
        View row = row(manage.getWindow().getDecorView(), "北京市北京市朝阳区建国路88号SOHO现代城1号楼");
        tap(row.findViewById(R.id.adapter_edit));
        BasketEditAddressActivity edit = openForResult(manage);
        assertEquals("北京市北京市朝阳区", text(edit, R.id.tv_region_address));
        type(edit, R.id.et_address_info, "建国路88号SOHO现代城2号楼");
        tap(edit.findViewById(R.id.btn_save_address));
        assertEquals("地址更新成功", toast());
        // Address 3001 is the one edited: only its street changes, while province 11 and region
        // 110105 stay as they were.
        State.Address saved = StubServer.state().addresses.stream().filter(a -> a.addrId == 3001).findFirst().get();
        assertEquals("建国路88号SOHO现代城2号楼", saved.addr);
        assertEquals(11, saved.provinceId);
        assertEquals(110105, saved.regionId);
        returnTo(manage, edit);
        tap(row(manage.getWindow().getDecorView(), "北京市北京市朝阳区建国路88号SOHO现代城2号楼"));
        returnTo(submit, manage);

        tap(submit.findViewById(R.id.btn_create_order));
        State.BasketOrder o = orderStarted(submit);
        assertEquals(1, o.deliveryMode);
        assertEquals("北京市北京市朝阳区建国路88号SOHO现代城2号楼", o.shipAddr);
        assertEquals("09:00-12:00", o.deliveryTimeText);
        // Goods 8102 cost 9.90 plus 5 freight, e.g. one item gives 9.9 * 1 + 5 = 14.9.
        assertEquals(9.9 * Integer.parseInt(num) + 5, o.amount, 0.001);
        assertEquals(Integer.parseInt(num), o.items.get(0).goodsNum);
    }

    @Test
    public void noAddressOrAClosedPointCreatesNoOrder() {
        State s = StubServer.state();
        List<State.Address> kept = new ArrayList<>(s.addresses);
        // The buyer's addresses are swapped for one pickup contact with no street set, and the
        // copy in kept restores them afterwards.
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
            tap(submit.findViewById(R.id.tv_delivery_way));
            choose(1);
            tap(submit.findViewById(R.id.btn_create_order));
            // With delivery chosen and only that contact on file, create is refused for want of a
            // delivery address.
            assertEquals("请先选择收货地址", toast());

            tap(submit.findViewById(R.id.tv_delivery_way));
            choose(0);
            assertEquals("王五", text(submit, R.id.address_user_name));
            // Raising the goods' minimum to 2 makes the line of 1 fail; the toast names the goods,
            // so 8201 is 海南香蕉 1kg.
            s.basketGoods(8201).buyCount = 2; // one is below the goods' minimum
            tap(submit.findViewById(R.id.btn_create_order));
            assertEquals("海南香蕉 1kg 2件起购", toast());
            s.basketStore(7001).basketStatus = 0; // the store closes meanwhile
            tap(submit.findViewById(R.id.btn_create_order));
            assertEquals("该门店已关闭", toast());
            assertTrue(texts(dialog()).contains("当前店铺已关闭，请更换自提点"));
            // After the three refusals no pay screen starts, the server holds no order for the
            // buyer and the cart line is untouched.
            assertNull(next(submit));
            assertTrue(s.basketOrders.stream().noneMatch(o -> o.memberId == MEMBER));
            assertNotNull(serverLine(8201));
        } finally {
            s.basketStore(7001).basketStatus = 1;
            s.basketGoods(8201).buyCount = 1;
            s.addresses.clear();
            s.addresses.addAll(kept);
        }
    }
}
