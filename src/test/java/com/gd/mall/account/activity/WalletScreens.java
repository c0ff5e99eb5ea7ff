package com.gd.mall.account.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gd.mall.AppHost;
import com.gd.mall.MainActivity;
import com.gd.mall.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the wallet, sign-in and invitation tests share: the account tab, its grid, the month picker, the password dialog. */
public final class WalletScreens {

    private WalletScreens() {
    }

    /**
     * Drops the default EventBus, so the screens of earlier tests (never destroyed here) no longer answer this
     * test's events and send requests of their own; the application subscribes again.
     */
    public static void freshEventBus() {
        AppHost.freshEventBus();
    }

    /** Logs in (on an EventBus of this test alone) and opens the account tab of MainActivity. */
    public static Activity accountTab(String account, String password) {
        freshEventBus();
        AppHost.login(account, password);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1000);
        main.findViewById(R.id.account).performClick();
        AppHost.run(1500);
        return main;
    }

    /** Taps item i of the account tab's grid (0 我的资产, 1 我的收益, 3 我的粉丝, 4 累计消费, 5 卖家提醒, 6 买家提醒) and opens what it starts. */
    public static Activity grid(Activity main, int i) {
        ((GridView) main.findViewById(R.id.gv_operate)).performItemClick(null, i, i);
        Activity next = AppHost.follow(main);
        AppHost.run(1500);
        return next;
    }

    /** Taps a view of the screen and opens the screen it starts. */
    public static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        Activity next = AppHost.follow(from);
        assertNotNull("nothing started", next);
        AppHost.run(1500);
        return next;
    }

    /** Opens the month picker of the title bar, turns it to this month and confirms. */
    public static void pickMonth(Activity screen, int year, int month) {
        screen.findViewById(R.id.right_click_view).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = all(picker, NumberPicker.class, new ArrayList<>());
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        for (TextView t : all(picker, TextView.class, new ArrayList<>())) {
            if ("确认".contentEquals(t.getText())) {
                t.performClick();
            }
        }
        AppHost.run(1500);
    }

    /** Types the payment password into the password dialog of this fragment manager and confirms it (past the app's 1 s guard against repeated taps). */
    public static void password(FragmentManager fm, String password) {
        AppHost.run(1100);
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("PwdDialogFragment");
        assertNotNull("no password dialog", dialog);
        ((EditText) dialog.getView().findViewById(R.id.edit_password)).setText(password);
        dialog.getView().findViewById(R.id.bt_buttonOK).performClick();
        AppHost.run(2000);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    public static void giveBack(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.run(1500);
    }

    /** The texts of a dialog window. */
    public static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        for (TextView t : all(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (t.isShown() && t.getText().length() > 0) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    public static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }
}
