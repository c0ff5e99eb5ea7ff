/*
 * Tests the login screen in three ways. From the account tab: a wrong password shows the server's
 * message and keeps the screen open, while the right one closes it, creates a server session for
 * member 1001 and, once main is brought back, shows the user's name and level. Across two logouts:
 * the login screen refills the account each time, but refills the password only when 记住密码 was
 * checked. Local checks: each bad account or password gets its own message and no session is
 * created. The main screen is paused and stopped while login is in front, so restart().resume()
 * brings it back the way a real return would.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.application.MyApplication;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Job 23: log in from the account tab; the server's message on a wrong password; the last login remembered. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void fromTheAccountTabAWrongPasswordShowsTheServersMessageAndTheRightOneShowsTheUser() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), R.id.account);
        press(DialogInterface.BUTTON_POSITIVE); // 需要登录 → 确定
        // Moving main to the background is what lets restart().resume() later act as the return
        // from the login screen.
        main.pause().stop();
        Activity login = open(main.get());

        type(login, R.id.et_user_name, "13800138000");
        type(login, R.id.et_password, "test0000");
        tap(login, R.id.btn_login);
        assertEquals("登录失败：用户名或密码错误", toast());
        // After the failure, the screen stays open and the app holds no login.
        assertFalse(login.isFinishing() || MyApplication.isLogin());

        type(login, R.id.et_password, "test1234");
        tap(login, R.id.btn_login);
        assertTrue(login.isFinishing() && MyApplication.isLogin());
        assertEquals(Integer.valueOf(1001), StubServer.state().sessions.get(MyApplication.getSid()));

        // Bringing main back after the login lets the account tab reload with the new session.
        main.restart().resume();
        settle();
        assertTrue(texts(main.get()).toString(), texts(main.get()).containsAll(java.util.List.of("测试用户", "黄金会员")));
        assertEquals(View.GONE, main.get().findViewById(R.id.layout_nologin).getVisibility());
        tap(main.get(), R.id.ll_personal_charge); // 充值: the pay ways the tab asked before the login allow it
        // Checks only the intent main sent, by its component class, without opening
        // RechargeActivity.
        assertEquals(RechargeActivity.class.getName(), next(main.get()).getComponent().getClassName());
    }

    @Test
    public void afterLoggingOutTheLoginScreenShowsTheLastAccountAndThePasswordOnlyWhenAskedToRememberIt() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first round does not remember the password, so the next screen must show an empty
        // password with the box unchecked.
        Activity login = loginAndLogOut(main, false);
        assertEquals("13800138000", text(login, R.id.et_user_name));
        assertEquals("", text(login, R.id.et_password));
        assertFalse(((CheckBox) login.findViewById(R.id.ck_pwd)).isChecked());

        login = loginAndLogOut(main, true);
        assertEquals("13800138000", text(login, R.id.et_user_name));
        assertEquals("test1234", text(login, R.id.et_password));
        assertTrue(((CheckBox) login.findViewById(R.id.ck_pwd)).isChecked());
    }

    /** Logs in (记住密码 as asked), logs out on the account tab and returns the login screen the app opens. */
    private static Activity loginAndLogOut(Activity main, boolean remember) {
        // A fresh LoginActivity each round; the remember box is set before the login tap so the
        // choice is saved.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, "13800138000");
        type(login, R.id.et_password, "test1234");
        ((CheckBox) login.findViewById(R.id.ck_pwd)).setChecked(remember);
        tap(login, R.id.btn_login);
        assertTrue(MyApplication.isLogin());
        // it asks for MainActivity, which Android brings back (singleTask) rather than stacking a second one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, next(login).resolveActivityInfo(login.getPackageManager(), 0).launchMode);
        tap(main, R.id.account);
        tap(main, R.id.tv_quit);
        press(DialogInterface.BUTTON_POSITIVE); // 退出帐号 → 确定
        assertFalse(MyApplication.isLogin());
        // Returns the login screen that main opens after the logout.
        return open(main);
    }

    @Test
    public void theScreenChecksAccountAndPasswordBeforeAskingTheServer() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Counts sessions before the cases run; the count is equal afterwards, so none of these
        // inputs reached the server's login.
        int sessions = StubServer.state().sessions.size();
        // Each row gives account, password and expected toast; for example "138-0013" fails the
        // account format and "密码1234" fails the password format.
        String[][] cases = {
                {"", "test1234", "用户名不能为空！"},
                {"138-0013", "test1234", "请输入正确的用户名！"},
                {"13800138000", "", "密码不能为空！"},
                {"13800138000", "密码1234", "请输入正确的密码！"},
        };
        for (String[] c : cases) {
            type(login, R.id.et_user_name, c[0]);
            type(login, R.id.et_password, c[1]);
            tap(login, R.id.btn_login);
            assertEquals(c[2], toast());
        }
        assertEquals(sessions, StubServer.state().sessions.size());
    }
}
