/*
 * Covers the settings screen reached from item 9 of the account tab's grid, which the
 * before-method opens fresh for every test after clearing the speech engine field. The first test
 * walks about, contact and log-out and checks that the server session, the login flag and the
 * account tab all reflect the logout. The second opens the two voice-setting screens, checks the
 * switch states loaded from the server, toggles them and pauses the screen, at which point the
 * settings are sent; the test then waits for the stub server's account to change.
 */
package com.gd.mall.account.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.utils.baidutts.BaiduTtsHelper;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 44 and 45: settings, about, contact, log out; the voice settings of collections and basket orders. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();
    private Activity main;
    private Activity settings;

    @Before
    public void settingsFromTheAccountTab() throws Exception {
        freshEventBus();
        // Clearing the engine first means the later assertNotNull proves that turning the voice
        // setting on created it.
        setStatic(BaiduTtsHelper.class, "textToSpeech", null);
        main = mainTab("13800138000", "test1234", R.id.account);
        item(main.findViewById(R.id.gv_operate), 9); // 设置
        settings = open(main);
    }

    @Test
    public void aboutChecksTheVersionAndShowsTheContactThenLogOutEndsTheSession() {
        tap(settings, R.id.ll_about_us);
        Activity about = open(settings);
        assertTrue(texts(about).contains("3.0.2"));
        tap(about, R.id.rl_version);
        // The version check answers with an up-to-date toast.
        assertEquals("您已经是最新版本!", toast());
        tap(about, R.id.rl_contact);
        TextView phone = dialog().findViewById(R.id.tv_phone);
        tap(phone);
        // ACTION_DIAL only opens the dialer with the number, so nothing is called; the number must
        // equal the text shown in the dialog.
        Intent dial = nextIntent(about);
        assertEquals(List.of(Intent.ACTION_DIAL, "tel:" + phone.getText()), List.of(dial.getAction(), dial.getDataString()));

        // The session id is read before logging out, because afterwards it is no longer the
        // current one.
        String sid = MyApplication.getSid();
        tap(settings, R.id.btn_logout);
        press(DialogInterface.BUTTON_POSITIVE); // 退出帐号 → 确定
        // Confirming the logout removes the session from the server, finishes settings and starts
        // the login screen from main.
        assertNull(StubServer.state().sessions.get(sid));
        assertTrue(settings.isFinishing());
        assertFalse(MyApplication.isLogin());
        assertTrue(open(main) instanceof LoginActivity);
        tap(main, R.id.account);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_nologin).getVisibility());
        // Back on the account tab the logged-out layout shows and the user name is blank.
        assertEquals("", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void voiceSettingsAreFetchedFromTheServerAndSavedWhenTheScreenIsLeft() {
        State.Account buyer = StubServer.state().accountByLogin("13800138000");
        tap(settings, R.id.ll_order_voice_setting);
        Activity order = open(settings);
        assertSwitches(order, true, true, false); // the seed: on, voice, no vibration
        run(600); // the switches are linked half a second after the settings arrive
        touch(order.findViewById(R.id.btn_vibrate));
        // Pausing the screen sends the settings; waitFor polls until the server's map holds the
        // new vibration value.
        getInstrumentation().callActivityOnPause(order);
        waitFor(() -> "1".equals(buyer.basketVoice.get("vibrate")));
        // The server keeps each switch as the string "1" or "0".
        assertEquals(Map.of("basketVoice", "1", "voice", "1", "vibrate", "1"), buyer.basketVoice);
        // voice on: the speech engine is made ready
        assertNotNull(ReflectionHelpers.getStaticField(BaiduTtsHelper.class, "textToSpeech"));

        assertTrue(texts(settings).contains("二维码收钱到账语音设置")); // the buyer may take payments
        tap(settings, R.id.ll_dzf_voice_setting);
        Activity collection = open(settings);
        assertSwitches(collection, true, true, true);
        run(600);
        // Turning the master switch off turns the voice and vibration switches off with it.
        touch(collection.findViewById(R.id.btn_switch)); // all off
        assertSwitches(collection, false, false, false);
        getInstrumentation().callActivityOnPause(collection);
        waitFor(() -> "0".equals(buyer.voice.get("qrCodeCollectionVoice")));
        assertEquals(Map.of("qrCodeCollectionVoice", "0", "voice", "0", "vibrate", "0"), buyer.voice);
    }

    /**
     * Switches are read in the order master, voice, vibration; expected needs at least three
     * values or the loop goes out of bounds.
     */
    private static void assertSwitches(Activity screen, boolean... expected) {
        int[] ids = {R.id.btn_switch, R.id.btn_voice, R.id.btn_vibrate};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((Checkable) screen.findViewById(ids[i])).isChecked());
        }
    }
}
