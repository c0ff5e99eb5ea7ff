package com.gd.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;

/**
 * The host's part of running the app under Robolectric: starting the activities the app asks for,
 * letting the main looper run (and the stand-in server's answers arrive), reading and drawing a screen.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Runs the main looper for the given time, letting answers from the network threads arrive. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the app's HTTP client has been idle for a while (at most 15 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 4 && System.currentTimeMillis() < end) {
            run(50);
            okhttp3.Dispatcher calls = com.gd.mall.http.HttpManager.getInstance().getClient().dispatcher();
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /** Runs the main looper until the condition holds (at most 15 s), for work off the app's HTTP client. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            run(50);
        }
    }

    /** A class rule: the stand-in server for the test class; the screens opened here end with it. */
    public static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() {
                StubServer.start();
            }

            @Override
            protected void after() {
                closeAll();
                StubServer.stop();
            }
        };
    }

    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    /** Starts the screen of the intent as Android would, lets it load, and keeps it for closeAll. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            OPEN.add(controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends every screen started here, newest first, as leaving the app does. */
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

    /**
     * The app screen asked for last, or null (system intents, as a permission request or a dial, skipped);
     * the older asks are dropped. Robolectric hands out the started intents newest first.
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

    /** The intent started last that is no permission request (an app screen or another app's), or null. */
    public static Intent nextIntent(Activity from) {
        Intent last = null;
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (last == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    /** Starts the app screen {@code from} asked for last, as Android would, and lets it load; null if none. */
    public static <T extends Activity> T open(Activity from) {
        Intent intent = next(from);
        return intent == null ? null : start(intent);
    }

    /** Starts the screen {@code from} asked a result of; the intent it was given stays on the screen. */
    public static <T extends Activity> T openForResult(Activity from) {
        return start(shadowOf(from).getNextStartedActivityForResult().intent);
    }

    /** Hands the result {@code done} finished with back to {@code caller}, which started it for a result. */
    public static void returnTo(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    private static long lastTap;

    /**
     * Taps a view more than a second after the last tap (the app drops faster taps: CommonUtils.isFastClick,
     * ButterKnife's debouncing) and lets the answers arrive.
     */
    public static void tap(View view) {
        run(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        view.performClick();
        settle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps the shown view with this text (or its nearest ancestor that answers taps). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** A finger down and up, for views that answer touch only (switches). */
    public static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(500);
    }

    /** Taps item {@code position} of a list or grid. */
    public static void item(AdapterView<?> list, int position) {
        if (list instanceof ListView) {
            shadowOf((ListView) list).populateItems();
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position,
                list.getItemIdAtPosition(position));
        settle();
    }

    /** The list row (a direct child of its list) that shows the text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text a view of the screen shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Presses a button (DialogInterface.BUTTON_…) of the alert dialog shown last. */
    public static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        settle();
    }

    /** Picks item {@code index} of the single-choice dialog shown last. */
    public static void choose(int index) {
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The pop-up window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The decor view of the dialog shown last, or null when none shows. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** The first shown view under {@code root} that matches (list rows included), or null. */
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

    /** The shown text view with exactly this text, or null. */
    public static TextView find(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first shown view of this class, or null. */
    public static <T extends View> T find(View root, Class<T> cls) {
        return cls.cast(find(root, cls::isInstance));
    }

    /** The shown views of this class, in layout order. */
    public static <T extends View> List<T> all(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        find(root, v -> {
            if (cls.isInstance(v)) {
                out.add(cls.cast(v));
            }
            return false;
        });
        return out;
    }

    /** Logs in and opens a tab (R.id.account, R.id.yzf …) of a new MainActivity. */
    public static MainActivity mainTab(String account, String password, int tab) {
        login(account, password);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main, tab);
        return main;
    }

    public static void setStatic(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Logs in as a user does, on LoginActivity, and waits for the server's answer. */
    public static void login(String account, String password) {
        Activity login = Robolectric.buildActivity(com.gd.mall.account.activity.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_user_name)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        run(1500);
    }

    /**
     * Drops the default EventBus, so screens of earlier tests (never destroyed here) no longer answer this
     * test's events; the application subscribes again.
     */
    public static void freshEventBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        org.greenrobot.eventbus.EventBus.getDefault().register(com.gd.mall.application.MyApplication.getInstance());
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view (a dialog's decor view …), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root != null) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static File picture(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
