package com.gd.mall.basket;

import static com.gd.mall.Browse.settle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gd.mall.AppHost;
import com.gd.mall.basket.home.activity.BasketMainActivity;
import com.gd.mall.pay.activity.Buyer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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
        AppHost.freshEventBus();
        AppHost.login("13800138000", "test1234");
        settle();
        ActivityController<BasketMainActivity> main = Robolectric.buildActivity(BasketMainActivity.class).setup();
        settle();
        return main;
    }

    /** The goods page as the basket's lists start it. */
    public static Activity goodsPage(int goodsId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.gd.mall.basket.home.activity.BasketGoodsActivity.class).putExtra("goods_id", goodsId);
        Activity page = Robolectric.buildActivity(com.gd.mall.basket.home.activity.BasketGoodsActivity.class, intent).setup().get();
        settle();
        return page;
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

    /** Taps a view more than a second after the last tap (the screens drop faster taps); lets answers arrive. */
    public static void tap(View view) {
        Buyer.tap(view);
    }

    /** The list row (a direct child of its list) that shows the text. */
    public static View row(View root, String text) {
        View v = com.gd.mall.Browse.find(root, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Picks item {@code index} of the single-choice dialog shown last. */
    public static void choose(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        settle();
    }

    /** Presses a button (DialogInterface.BUTTON_…) of the alert dialog shown last. */
    public static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    /** Starts the screen {@code from} asked a result of, as Android would; the intent it was given stays on the screen. */
    public static <T extends Activity> ActivityController<T> openForResult(Activity from, Class<T> type) {
        Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent);
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        settle();
        return screen;
    }

    /** Hands the result the finished screen set back to the screen that asked for it. */
    public static void returnResult(Activity finished, Activity to) {
        org.robolectric.shadows.ShadowActivity done = org.robolectric.Shadows.shadowOf(finished);
        org.robolectric.Shadows.shadowOf(to).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        settle();
    }
}
