package com.gd.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;


import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;


/** Steps of a user and of Android between screens, for the tests of jobs 2–4, 10 and 46–51. */
public final class JobSteps {

    private JobSteps() {
    }

    /**
     * Drops the default EventBus, so screens of earlier tests (never destroyed here) no longer answer this
     * test's events; this test's application subscribes again.
     */
    public static void freshEventBus() {
        AppHost.freshEventBus();
    }

    /**
     * The app screen asked for last (permission requests and other system intents skipped), or null; the
     * older ones are dropped.
     */
    public static Intent lastStarted(Activity any) {
        Intent last = null;
        for (Intent next; (next = shadowOf(any).getNextStartedActivity()) != null; ) {
            if (last == null && next.getComponent() != null) {
                last = next;
            }
        }
        return last;
    }

    /** The intent started last that is not a permission request (an app screen or another app's), or null. */
    public static Intent lastStartedIntent(Activity any) {
        Intent last = null;
        for (Intent next; (next = shadowOf(any).getNextStartedActivity()) != null; ) {
            if (last == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                last = next;
            }
        }
        return last;
    }

    /** Starts the app screen asked for last, as Android would, and lets it load. */
    public static <T extends Activity> T open(Activity from) {
        Intent next = lastStarted(from);
        if (next == null) {
            throw new AssertionError("no screen was started");
        }
        return open(next);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T screen = Robolectric.buildActivity(cls, intent).setup().get();
            AppHost.run(1500);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in and opens the merchant tab (R.id.yzf) of a new MainActivity. */
    public static MainActivity merchantTab(String account, String password) {
        AppHost.login(account, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1000);
        tap(main.findViewById(R.id.yzf));
        return main;
    }

    /** Taps item {@code position} of a grid. */
    public static void item(Activity screen, int grid, int position) {
        GridView menu = screen.findViewById(grid);
        menu.performItemClick(menu.getChildAt(position), position, position);
        AppHost.run(300);
    }

    /** Hands the result {@code done} finished with back to {@code caller}, which started it for a result. */
    public static void returnTo(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppHost.run(1500);
    }

    /** Taps a view and lets the answers arrive; over a second passes, as between a user's taps. */
    public static void tap(View view) {
        view.performClick();
        AppHost.run(1200);
    }

    /** The first text (a label, a button) in the tree that starts with {@code prefix}, or null. */
    public static TextView text(View root, String prefix) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this class in the tree, or null. */
    public static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
