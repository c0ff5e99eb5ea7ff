package com.gd.mall.pay.activity;

import static com.gd.mall.pay.activity.Buyer.open;
import static com.gd.mall.pay.activity.Buyer.settle;
import static com.gd.mall.pay.activity.Buyer.tap;
import static com.gd.mall.pay.activity.Buyer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.gd.mall.AppHost;
import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 13: checkout of the checked cart goods (buy now: see PaySelectActivityTest) to a chosen address with its freight. */
@RunWith(RobolectricTestRunner.class)
public class FillOrderActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theCheckedCartGoesToTheChosenAddressWithItsFreightAndBecomesAnOrder() throws Exception {
        Buyer.login("13800138000", "test1234");
        inCart(1001, 101, 1011); // 东北五常大米 5kg ¥59.90: coupon 5, points 6, under the 99 of free shipping
        Activity fill = checkout();
        List<String> shown = AppHost.texts(fill);
        assertTrue(shown.toString(), shown.containsAll(List.of("张三", "北京市北京市朝阳区建国路88号SOHO现代城1号楼", "快递 >", "¥10.00",
                "5.00", "6.00", "¥58.9")));

        tap(fill, R.id.fill_address);
        Activity addresses = open(fill);
        ListView list = addresses.findViewById(R.id.address_list);
        shadowOf(list).populateItems();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1); // 上海
        shadowOf(fill).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        settle();
        tap(fill, R.id.send_way_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // EMS
        settle();
        shown = AppHost.texts(fill);
        assertTrue(shown.toString(), shown.containsAll(List.of("上海市上海市浦东新区世纪大道100号", "EMS >", "¥15.00", "¥63.9")));

        tap(fill, R.id.iv_create_order);
        Activity pay = open(fill);
        assertEquals(PaySelectActivity.class, pay.getClass());
        assertTrue(AppHost.texts(pay).contains("￥63.9"));
        State.Order order = StubServer.state().orders.get(StubServer.state().orders.size() - 1);
        assertEquals("世纪大道100号", order.shipAddr);
        assertEquals("上海市上海市浦东新区", order.shipArea);
        assertEquals(1011, order.items.get(0).skuId);
        assertEquals(15.0, order.shippingAmount, 0);
        assertEquals(63.9, order.orderAmount, 0.001);
        assertEquals(0, order.status);
        assertTrue(StubServer.state().cart.isEmpty());
    }

    @Test
    public void checkoutNeedsGoodsInStockAndAnAddress() throws Exception {
        Buyer.login("13900139000", "shop5678"); // the merchant keeps no address
        inCart(1002, 104, 1041); // 金华火腿 礼盒装
        StubServer.state().goods(104).stock = 0;
        Activity main = cartWithStoreChecked();
        tap(main, R.id.iv_go_pay);
        assertEquals("金华火腿 礼盒装 库存不足", toast());

        StubServer.state().goods(104).stock = 40;
        tap(main, R.id.iv_go_pay);
        Activity fill = open(main);
        tap(fill, R.id.iv_create_order);
        assertEquals("请选择收货地址信息", toast());
        assertTrue(StubServer.state().orders.stream().noneMatch(o -> o.memberId == 1002));
    }

    private static void inCart(int memberId, int goodsId, int skuId) {
        State.CartLine line = new State.CartLine();
        line.itemId = skuId * 10;
        line.memberId = memberId;
        line.goodsId = goodsId;
        line.skuId = skuId;
        line.num = 1;
        StubServer.state().cart.add(line);
    }

    /** The cart tab with the store of the first goods checked. */
    private static Activity cartWithStoreChecked() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main, R.id.shoppingcart);
        RecyclerView list = (RecyclerView) ((YCPullToRefreshRecyclerView) main.findViewById(R.id.recyclerView)).getRefreshableView();
        tap(list.getChildAt(0).findViewById(R.id.rb_shop_name));
        return main;
    }

    private static Activity checkout() {
        Activity main = cartWithStoreChecked();
        tap(main, R.id.iv_go_pay);
        return open(main);
    }
}
