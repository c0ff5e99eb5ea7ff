package com.gd.mall.pay.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gd.mall.AppHost;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What a buyer does on the cart, checkout and payment screens, for the tests of jobs 12–16. */
public final class Buyer {

    private Buyer() {
    }

    /** Logs in on a fresh EventBus, so that screens left by earlier tests (never destroyed) stay out of this one. */
    public static void login(String account, String password) throws ReflectiveOperationException {
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
        AppHost.login(account, password);
        settle();
    }

    /** Runs the main looper until the app's HTTP client has been idle for a while (at most 15 s). */
    public static void settle() {
        AppHost.settle();
    }

    /** Runs the main looper until the condition holds (at most 15 s), for work off the HTTP client. */
    public static void waitFor(BooleanSupplier condition) {
        AppHost.waitFor(condition);
    }

    private static long lastTap;

    /** Taps a view at least a second after the last tap (the app drops faster taps) and lets the answers arrive. */
    public static void tap(View view) {
        AppHost.run(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        view.performClick();
        settle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the screen the app asked for last (system intents such as permission requests aside); drops older asks. */
    public static Activity open(Activity from) {
        Intent next;
        Intent last = null;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (last == null && next.getComponent() != null) {
                last = next;
            }
        }
        if (last == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(last.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(cls, last).setup().get();
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The product page of the goods, loaded; screens asked for so far are dropped. */
    public static Activity product(int goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        Activity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        settle();
        while (shadowOf(page).getNextStartedActivity() != null) {
            // screens the log-in and earlier pages asked for
        }
        return page;
    }

    /** In the spec picker the product page shows, picks spec {@code index}, sets the count and confirms. */
    public static void pickSpec(int index, int count) {
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) picker.findViewById(R.id.attr_value)).getChildAt(index).performClick();
        for (int i = 1; i < count; i++) {
            picker.findViewById(R.id.btnIncrease).performClick();
        }
        picker.findViewById(R.id.ok_tv).performClick();
        settle();
    }

    /** "Buy now" on the product page in spec {@code index}, then the order submitted on the fill-order page: the pay page. */
    public static Activity orderNow(int goodsId, int index) {
        Activity page = product(goodsId);
        tap(page, R.id.buy);
        pickSpec(index, 1);
        Activity fill = open(page);
        tap(fill, R.id.iv_create_order);
        return open(fill);
    }
}
