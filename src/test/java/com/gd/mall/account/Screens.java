package com.gd.mall.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.mall.AppHost;
import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

/** What a user does on the account screens, for the tests of jobs 23–32 and 44–45. */
public final class Screens {

    private Screens() {
    }

    /** A class rule: the stand-in server for the test class. */
    public static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() {
                StubServer.start();
            }

            @Override
            protected void after() {
                StubServer.stop();
            }
        };
    }

    /**
     * A rule: drops the default EventBus before each test, so that screens left by earlier tests (never
     * destroyed under Robolectric) no longer answer this one's events.
     */
    public static ExternalResource freshEventBus() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                setStatic(EventBus.class, "defaultInstance", null);
            }
        };
    }

    public static void setStatic(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the app's HTTP client has had nothing to do for a while (at most 15 s). */
    public static void settle() {
        AppHost.settle();
    }

    /** Runs the main looper until the condition holds (at most 15 s), for work off the app's HTTP client. */
    public static void waitFor(BooleanSupplier condition) {
        AppHost.waitFor(condition);
    }

    public static void login(String account, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, account);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
    }

    /** Starts the screen {@code from} asked for last, skipping system intents (permission requests). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        try {
            ActivityController<T> screen = Robolectric.buildActivity(
                    (Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result {@code done} set back to {@code caller}, as Android does when it finishes. */
    public static void returnTo(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(new Intent(caller, done.getClass()), shadowOf(done).getResultCode(),
                shadowOf(done).getResultIntent());
        settle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void tap(View view) {
        view.performClick();
        settle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** A finger down and up, for views that answer touch only (switches). */
    public static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.run(500);
    }

    /** Taps row {@code position} of a list. */
    public static void row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        shadowOf(list).populateItems();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** Taps a button (DialogInterface.BUTTON_…) of the dialog on top. */
    public static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first shown view under {@code root} that matches (list rows included). */
    public static View find(View root, Predicate<View> match) {
        if (root.isShown() && match.test(root)) {
            return root;
        }
        if (root instanceof ListView) {
            shadowOf((ListView) root).populateItems();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
