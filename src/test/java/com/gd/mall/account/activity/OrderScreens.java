package com.gd.mall.account.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.mall.AppHost;
import com.gd.mall.MainActivity;
import com.gd.mall.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/**
 * What the order, return and comment tests share: orders the seller side sets up, the screens the
 * user goes through (kept, so that closeAll can end them: an activity left alive stays subscribed to
 * the app's EventBus and would answer the events of later tests), and finding what the user taps.
 */
public final class OrderScreens {

    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    private OrderScreens() {
    }

    /** The buyer logs in and opens the account tab of MainActivity, where the order rows are. */
    public static Activity accountTab() {
        AppHost.login("13800138000", "test1234");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        OPEN.add(controller);
        Activity main = controller.get();
        AppHost.run(1000);
        main.findViewById(R.id.account).performClick();
        AppHost.run(1000);
        return main;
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

    /** Starts the activity that from asked for, as AppHost.follow does, and keeps it for closeAll. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from + " started nothing", next);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts this activity with the intent and keeps it for closeAll. */
    public static Activity start(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Ends every screen opened here, newest first, as leaving the app does. */
    public static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already ended
            }
        }
        OPEN.clear();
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

    /** The visible text view showing exactly this text, or null. */
    public static TextView view(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view with this text and lets the answers arrive. */
    public static void tap(Activity activity, String text) {
        TextView view = view(activity, text);
        assertNotNull("no \"" + text + "\" in " + AppHost.texts(activity), view);
        view.performClick();
        // past the app's 1 s guard against repeated taps
        AppHost.run(1200);
    }

    /** Hands the result the finished activity set back to the activity that started it for a result. */
    public static void giveBack(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        AppHost.run(1200);
    }

    /** Taps the view with this text in the dialog on top and lets the answers arrive. */
    public static void tapInDialog(String text) {
        TextView view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        view.performClick();
        AppHost.run(1200);
    }

    /** Taps the positive button of the dialog on top and lets the answers arrive. */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(1000);
    }
}
