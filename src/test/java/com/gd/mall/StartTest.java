/*
 * Follows the first launch: the loading screen opens the intro, its start button opens
 * MainActivity, and after three seconds the home page shows the server's seed data. A second
 * loading screen in the same test goes straight to MainActivity, showing that the first start is
 * remembered.
 */
package com.gd.mall;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Test
    public void firstStartShowsTheIntroThenTheHomePageOfTheServerAndLaterStartsGoStraightToMain() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Activity intro = open(loading);
        assertEquals(IntroduceActivity.class, intro.getClass());

        tap(intro, R.id.img_start);
        Activity main = open(intro);
        assertEquals(MainActivity.class, main.getClass());
        run(3000);
        // the flash-sale strip of the seed data: 东北五常大米 at ¥59.90
        assertTrue(texts(main).toString(), texts(main).contains("¥59.90"));

        Activity again = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The wait lets the loading screen's delay pass before asking which screen it opened.
        run(500);
        assertEquals(MainActivity.class, open(again).getClass());
    }
}
