package com.gd.mall.account.activity;

import stubserver.State;
import stubserver.StubServer;

/** What the order, return and comment tests share: orders and returns the seller side sets up. */
public final class OrderScreens {

    private OrderScreens() {
    }

    /**
     * A new order of the buyer for num of these goods with this postage, unpaid (status 0), paid (2) or
     * shipped by the seller (5, through State.shipOrder).
     */
    public static State.Order order(int status, int goodsId, int num, double shipping) {
        State s = StubServer.state();
        State.Goods g = s.goods(goodsId);
        State.Order o = new State.Order();
        for (State.Order k : s.orders) {
            o.id = Math.max(o.id, k.id + 1);
        }
        o.sn = "2024" + o.id;
        o.batch = "B" + o.id;
        o.memberId = 1001;
        o.storeId = g.storeId;
        State.OrderItem item = new State.OrderItem();
        item.goodsId = g.goodsId;
        item.sn = g.sn;
        item.name = g.name;
        item.num = num;
        item.price = g.price;
        o.items.add(item);
        o.goodsAmount = g.price * num;
        o.shippingAmount = shipping;
        o.orderAmount = Math.round((o.goodsAmount + shipping) * 100) / 100.0;
        o.shipName = "张三";
        o.shipMobile = "13800138000";
        o.shipAddr = "建国路88号SOHO现代城1号楼";
        o.shipArea = "北京市北京市朝阳区";
        o.createTime = System.currentTimeMillis();
        o.status = status == 0 ? 0 : 2;
        synchronized (s) {
            s.orders.add(o);
        }
        if (status == 5) {
            s.shipOrder(o.id, "ZTO", "ZT" + o.id);
        }
        return o;
    }

    /** The buyer's return application for the order, or null. */
    public static State.ReturnOrder returnOf(State.Order order) {
        return StubServer.state().returns.stream().filter(r -> r.orderId == order.id).findFirst().orElse(null);
    }

    /** A return of all the order's goods that the buyer applied for (status 0, awaiting the seller). */
    public static State.ReturnOrder applyReturn(State.Order order, String reason) {
        State.ReturnOrder r = new State.ReturnOrder();
        r.id = 90000 + order.id;
        r.orderId = order.id;
        r.memberId = order.memberId;
        r.type = 1;
        r.reason = reason;
        r.money = order.orderAmount;
        r.createTime = System.currentTimeMillis();
        for (State.OrderItem item : order.items) {
            r.goodsSns.add(item.sn);
        }
        synchronized (StubServer.state()) {
            StubServer.state().returns.add(r);
        }
        return r;
    }
}
