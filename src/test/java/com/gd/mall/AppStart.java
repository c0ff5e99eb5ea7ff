package com.gd.mall;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start, with Robolectric as its host (README: "Start"): starts the stand-in server, then runs
 * the app from its launcher activity as a user would, printing what each screen shows and saving a
 * picture of it under target/start/. Not a test: surefire runs it only when asked by name
 * (mvn -B test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    private static final File PICTURES = new File("target/start");
    private int shown;

    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void run() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        show(loading, "loading");
        AppHost.run(500);

        Activity screen = AppHost.open(loading);
        if (screen instanceof IntroduceActivity) {
            ViewPager pager = screen.findViewById(R.id.intro_view_pager);
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                AppHost.run(200);
                show(screen, "introduce-" + (page + 1));
            }
            AppHost.tap(screen, R.id.img_start);
            screen = AppHost.open(screen);
        }

        AppHost.run(3000);
        show(screen, "main-home");
        int[] tabs = {R.id.cat, R.id.shoppingcart, R.id.account, R.id.home, R.id.yzf};
        String[] names = {"category", "cart", "account", "home", "merchant"};
        for (int i = 0; i < tabs.length; i++) {
            AppHost.tap(screen, tabs[i]);
            show(screen, "main-" + names[i]);
        }
        Activity asked = AppHost.open(screen);
        if (asked != null) {
            show(asked, "merchant-asks-login");
        }
    }

    private void show(Activity activity, String name) throws Exception {
        File file = AppHost.picture(activity, new File(PICTURES, String.format("%02d-%s.png", ++shown, name)));
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        System.out.println("   " + String.join(" | ", AppHost.texts(activity)));
    }
}
