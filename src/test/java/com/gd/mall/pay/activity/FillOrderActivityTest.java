/*
 * Checks checkout from the cart: a cart line is seeded on the stub server, the store is checked on
 * the cart tab, and the fill-order page shows address, freight, coupon and points, then submits
 * the order to the pay page. The first test changes the address and delivery method and checks the
 * order the server records. The second checks the stock and address rules that block an order.
 * Cart lines are added straight to StubServer.state() before login so the cart tab loads them.
 */
package com.gd.mall.pay.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gd.mall.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 13: checkout of the checked cart goods (buy now: see PaySelectActivityTest) to a chosen address with its freight. */
@RunWith(RobolectricTestRunner.class)
public class FillOrderActivityTest {

    /**
     * A JUnit class rule: one server around the whole class.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void theCheckedCartGoesToTheChosenAddressWithItsFreightAndBecomesAnOrder() {
        inCart(1001, 101, 1011); // 东北五常大米 5kg ¥59.90: coupon 5, points 6, under the 99 of free shipping
        Activity main = cartWithStoreChecked("13800138000", "test1234");
        tap(main, R.id.iv_go_pay);
        Activity fill = open(main);
        List<String> shown = texts(fill);
        // The total is 59.90 + 10 freight - 5 coupon - 6 points = 58.9.
        assertTrue(shown.toString(), shown.containsAll(List.of("张三", "北京市北京市朝阳区建国路88号SOHO现代城1号楼", "快递 >", "¥10.00",
                "5.00", "6.00", "¥58.9")));

        tap(fill, R.id.fill_address);
        Activity addresses = open(fill);
        item(addresses.findViewById(R.id.address_list), 1); // 上海
        // Returns the chosen address to the fill page, as a finished address list would.
        returnTo(fill, addresses);
        tap(fill, R.id.send_way_layout);
        choose(1); // EMS
        shown = texts(fill);
        // With EMS the freight is 15: 59.90 + 15 - 5 - 6 = 63.9.
        assertTrue(shown.toString(), shown.containsAll(List.of("上海市上海市浦东新区世纪大道100号", "EMS >", "¥15.00", "¥63.9")));

        tap(fill, R.id.iv_create_order);
        Activity pay = open(fill);
        assertEquals(PaySelectActivity.class, pay.getClass());
        assertTrue(texts(pay).contains("￥63.9"));
        // The newest order on the server is the one just created.
        State.Order order = StubServer.state().orders.get(StubServer.state().orders.size() - 1);
        assertEquals("世纪大道100号", order.shipAddr);
        assertEquals("上海市上海市浦东新区", order.shipArea);
        assertEquals(1011, order.items.get(0).skuId);
        assertEquals(15.0, order.shippingAmount, 0);
        assertEquals(63.9, order.orderAmount, 0.001);
        assertEquals(0, order.status);
        // The ordered line leaves the cart.
        assertTrue(StubServer.state().cart.isEmpty());
    }

    @Test
    public void checkoutNeedsGoodsInStockAndAnAddress() {
        inCart(1002, 104, 1041); // 金华火腿 礼盒装
        // With no stock, checkout stops at the cart with a toast naming the goods.
        StubServer.state().goods(104).stock = 0;
        Activity main = cartWithStoreChecked("13900139000", "shop5678"); // the merchant keeps no address
        tap(main, R.id.iv_go_pay);
        assertEquals("金华火腿 礼盒装 库存不足", toast());

        // Stock is back, so the fill page opens, but with no address the order is refused.
        StubServer.state().goods(104).stock = 40;
        tap(main, R.id.iv_go_pay);
        Activity fill = open(main);
        tap(fill, R.id.iv_create_order);
        assertEquals("请选择收货地址信息", toast());
        // Neither attempt left an order for the merchant's account.
        assertTrue(StubServer.state().orders.stream().noneMatch(o -> o.memberId == 1002));
    }

    private static void inCart(int memberId, int goodsId, int skuId) {
        State.CartLine line = new State.CartLine();
        // The line id is the sku times ten, e.g. 1011 gives 10110, so the line ids used here are
        // distinct.
        line.itemId = skuId * 10;
        line.memberId = memberId;
        line.goodsId = goodsId;
        line.skuId = skuId;
        line.num = 1;
        StubServer.state().cart.add(line);
    }

    /** The user's cart tab with the store of the first goods checked. */
    private static Activity cartWithStoreChecked(String account, String password) {
        Activity main = mainTab(account, password, R.id.shoppingcart);
        // Checking the store's name row checks its goods for checkout.
        tap(main, R.id.rb_shop_name);
        return main;
    }
}
