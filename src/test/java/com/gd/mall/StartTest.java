package com.gd.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void firstStartShowsTheIntroThenTheHomePageOfTheServerAndLaterStartsGoStraightToMain() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Activity intro = AppHost.follow(loading);
        assertEquals(IntroduceActivity.class, intro.getClass());

        intro.findViewById(R.id.img_start).performClick();
        Activity main = AppHost.follow(intro);
        assertEquals(MainActivity.class, main.getClass());
        AppHost.run(3000);
        // the flash-sale strip of the seed data: 东北五常大米 at ¥59.90
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main).contains("¥59.90"));

        Activity again = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppHost.run(500);
        assertEquals(MainActivity.class, AppHost.follow(again).getClass());
    }
}
