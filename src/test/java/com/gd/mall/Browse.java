package com.gd.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a user does while browsing the mall (home, category, search, goods and stores), for the tests of jobs 5–9 and 11. */
public final class Browse {

    private Browse() {
    }

    /**
     * Drops the default EventBus, so screens of earlier tests (never destroyed here) no longer answer this
     * test's events; this test's application subscribes again.
     */
    public static void freshEventBus() {
        AppHost.freshEventBus();
    }

    /** Runs the main looper until the app's HTTP client has had nothing to do for a while (at most 15 s). */
    public static void settle() {
        AppHost.settle();
    }

    public static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Taps the view showing {@code text} (or the nearest ancestor that answers taps). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    public static View find(View root, String text) {
        for (View view : views(root)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " on screen");
    }

    /** The views under root, in layout order. */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                out.addAll(views(((ViewGroup) root).getChildAt(k)));
            }
        }
        return out;
    }

    /**
     * The app screen asked for last, or null (system intents, as a dial, skipped); the older ones are
     * dropped. Robolectric hands out the started intents newest first.
     */
    public static Intent next(Activity from) {
        Intent last = null;
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (last == null && intent.getComponent() != null) {
                last = intent;
            }
        }
        return last;
    }

    /** Starts the screen {@code from} asked for last, as Android would, and lets it load. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from) {
        Intent intent = next(from);
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        try {
            T screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Scrolls a pull-to-refresh list to its end and pulls it up with a finger, as to load more. */
    public static void pullUp(PullToRefreshAdapterViewBase<? extends AbsListView> pull) {
        AbsListView list = pull.getRefreshableView();
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
            AppHost.run(50);
        }
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() - 10;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
        settle();
        AppHost.run(400); // a "no more" answer resets the list after 300 ms
    }

    /** The pop-up window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown() && !((TextView) view).getText().toString().trim().isEmpty()) {
                out.add(((TextView) view).getText().toString().trim());
            }
        }
        return out;
    }

    /** The texts of the dialog shown last, empty when none shows. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }
}
