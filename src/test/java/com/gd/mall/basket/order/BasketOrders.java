package com.gd.mall.basket.order;

import static com.gd.mall.AppHost.*;

import android.content.Intent;

import com.gd.mall.basket.home.activity.BasketMainActivity;

import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** Basket orders put into the stand-in server's state, and the basket's pickup-code tab, for the tests of jobs 67–68. */
public final class BasketOrders {

    public static final int BUYER = 1001;

    private static int serial;

    private BasketOrders() {
    }

    /** An order of the buyer in this status: {@code num} of the goods, picked up at its store. */
    public static State.BasketOrder order(int status, int goodsId, int num) {
        State s = StubServer.state();
        State.BasketGoods g = s.basketGoods(goodsId);
        State.BasketOrder o = new State.BasketOrder();
        serial++;
        o.orderNo = "BKT" + (900000 + serial);
        o.deliveryNo = String.valueOf(510000 + serial);
        o.memberId = BUYER;
        o.storeId = g.storeId;
        o.orderStatus = status;
        o.deliveryMode = 2;
        o.shipName = "张三";
        o.shipMobile = "13800138000";
        o.shipAddr = s.basketStore(g.storeId).address;
        o.createTime = System.currentTimeMillis() + serial;
        State.BasketOrderItem i = new State.BasketOrderItem();
        i.orderItemId = 950000 + serial;
        i.goodsId = g.id;
        i.goodsNum = num;
        i.price = g.price;
        i.goodsName = g.name;
        i.goodsImage = "http://api.shop.example/static/" + g.picture + ".png";
        o.items.add(i);
        o.amount = Math.round(g.price * num * 100) / 100.0;
        s.basketOrders.add(o);
        return o;
    }

    /** Logs the buyer in (with store 7001 as pickup point unless one is set) and opens the basket on its pickup-code tab. */
    public static BasketMainActivity pickupTab() throws ReflectiveOperationException {
        State s = StubServer.state();
        if (s.selfRefPoints.stream().noneMatch(p -> p.memberId == BUYER)) {
            State.SelfRefPoint p = new State.SelfRefPoint();
            p.id = 97001;
            p.memberId = BUYER;
            p.storeId = 7001;
            p.isSelfReferencePoint = 1;
            p.createTime = System.currentTimeMillis();
            s.selfRefPoints.add(p);
        }
        login("13800138000", "test1234");
        BasketMainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), BasketMainActivity.class));
        tap(main.getWindow().getDecorView(), "提货码");
        return main;
    }
}
