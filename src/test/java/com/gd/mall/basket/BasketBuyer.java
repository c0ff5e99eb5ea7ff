package com.gd.mall.basket;

import android.app.Activity;
import android.content.Intent;

import com.gd.mall.AppHost;
import com.gd.mall.basket.home.activity.BasketGoodsActivity;
import com.gd.mall.basket.home.activity.BasketMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.StubServer;

/** What the buyer 13800138000 does in the basket sub-app, for the tests of jobs 64–66. */
public final class BasketBuyer {

    public static final int MEMBER = 1001;

    private static int ids = 990000;

    /** A fresh id for what a test puts on the server. */
    public static int newId() {
        return ++ids;
    }

    private BasketBuyer() {
    }

    /**
     * Logs the buyer in with the store as the current pickup point and an empty basket cart, then starts the
     * basket's main screen as the host does.
     */
    public static ActivityController<BasketMainActivity> enter(int storeId) {
        State s = StubServer.state();
        s.basketCart.removeIf(l -> l.memberId == MEMBER);
        s.selfRefPoints.removeIf(p -> p.memberId == MEMBER);
        State.SelfRefPoint p = new State.SelfRefPoint();
        p.id = newId();
        p.memberId = MEMBER;
        p.storeId = storeId;
        p.isSelfReferencePoint = 1;
        s.selfRefPoints.add(p);
        AppHost.login("13800138000", "test1234");
        ActivityController<BasketMainActivity> main = Robolectric.buildActivity(BasketMainActivity.class).setup();
        AppHost.settle();
        return main;
    }

    /** The goods page as the basket's lists start it. */
    public static Activity goodsPage(int goodsId) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BasketGoodsActivity.class).putExtra("goods_id", goodsId));
    }

    /** A line already in the buyer's basket cart on the server. */
    public static State.BasketCartLine cartLine(int goodsId, int num) {
        State s = StubServer.state();
        State.BasketCartLine l = new State.BasketCartLine();
        l.cartId = newId();
        l.memberId = MEMBER;
        l.goodsId = goodsId;
        l.storeId = s.basketGoods(goodsId).storeId;
        l.goodsNum = num;
        l.choosed = true;
        s.basketCart.add(l);
        return l;
    }

    public static State.BasketCartLine serverLine(int goodsId) {
        return StubServer.state().basketCart.stream().filter(l -> l.memberId == MEMBER && l.goodsId == goodsId).findFirst().orElse(null);
    }
}
