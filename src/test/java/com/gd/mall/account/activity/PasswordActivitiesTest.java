/*
 * Covers three flows: resetting the login password by SMS code from the login screen, changing it
 * from the account tab, and resetting the trade password from the settings. Each step types into
 * fields, taps, and checks the toast. In the table-driven cases, each row clears the checks of the
 * rows before it and fails at the next, until the last row passes. The SMS code is read back from
 * the stub server with smsCode. restorePasswords writes the seeded passwords back after every
 * test, because the tests change them on the class-wide server.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 25–27: reset the login password with an SMS code, change it, reset the trade password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivitiesTest {

    /**
     * The buyer's login phone, used to find its server record and to fill the screens.
     */
    private static final String BUYER = "13800138000";

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @After
    public void restorePasswords() {
        // Puts back the passwords that the other tests log in and pay with.
        buyer().password = "test1234";
        buyer().payPwd = "123456";
    }

    private static State.Account buyer() {
        // Looked up on each call, so it always reads the server's current record.
        return StubServer.state().accountByLogin(BUYER);
    }

    @Test
    public void theLoginPasswordIsResetWithTheSmsCodeAfterTheChecksOfScreenAndServer() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forgetpassword);
        Activity forget = open(login);
        // An empty name is refused on screen, an unknown account by the server, and then the code
        // is sent.
        tap(forget, R.id.et_sms_button);
        assertEquals("用户名不能为空", toast());
        type(forget, R.id.et_vip_name, "13811110000");
        tap(forget, R.id.et_sms_button);
        assertEquals("账号不存在", toast());
        type(forget, R.id.et_vip_name, BUYER);
        tap(forget, R.id.et_sms_button);
        assertEquals("获取验证码成功", toast());
        String code = StubServer.smsCode(BUYER);
        // Each row holds the name, the new password, the code and the expected toast. The
        // wrong-code row takes whichever of 000000 and 111111 differs from the real code. "abc"
        // passes the screen's pattern but is refused by the server's length rule.
        String[][] cases = {
                {"", "fresh567", code, "用户名不能为空！"},
                {"13#800", "fresh567", code, "请输入正确的用户名！"},
                {BUYER, "", code, "新密码不能为空！"},
                {BUYER, "新密码567", code, "请输入符合要求的新登路密码！"},
                {BUYER, "fresh567", "", "短信验证码不能为空！"},
                {BUYER, "fresh567", "1234", "请输入正确的短信验证码！"},
                {BUYER, "fresh567", code.equals("000000") ? "111111" : "000000", "短信验证码错误"},
                {BUYER, "abc", code, "密码至少6位"},
                {BUYER, "fresh567", code, "重置成功"},
        };
        for (String[] c : cases) {
            type(forget, R.id.et_vip_name, c[0]);
            type(forget, R.id.new_pwd, c[1]);
            type(forget, R.id.et_sms_code, c[2]);
            tap(forget, R.id.btn_reset_pass);
            assertEquals(c[3], toast());
        }
        // A successful reset closes the screen.
        assertTrue(forget.isFinishing());
        // The old password no longer logs in; the new one does.
        login(BUYER, "test1234");
        assertFalse(MyApplication.isLogin());
        login(BUYER, "fresh567");
        assertTrue(MyApplication.isLogin());
    }

    @Test
    public void changingTheLoginPasswordEndsTheSessionAndTheNewPasswordLogsIn() {
        Activity main = mainTab(BUYER, "test1234", R.id.account);
        // The old session id is kept to check that the server dropped it.
        String oldSid = MyApplication.getSid();
        tap(main, R.id.tv_modify);
        Activity modify = open(main);
        type(modify, R.id.edit_oldpass, "test1234");
        type(modify, R.id.edit_newpass, "better99");
        tap(modify, R.id.btn_resetpassword);
        assertEquals("better99", buyer().password);
        assertNull(StubServer.state().sessions.get(oldSid));
        assertFalse(MyApplication.isLogin());
        assertTrue(modify.isFinishing());
        // open gives the login screen that the closing modify screen started. Only the password is
        // typed, so the account name must already be in it.
        Activity login = open(modify);
        type(login, R.id.et_password, "better99");
        tap(login, R.id.btn_login);
        assertTrue(MyApplication.isLogin());
    }

    @Test
    public void changeChecksTheFieldsThenTheServerChecksTheOldPasswordAndTheLength() {
        mainTab(BUYER, "test1234", R.id.account); // keeps the user's record
        Activity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // Each row holds the old password, the new one and the toast. Screen checks come first;
        // the last two rows pass them and are refused by the server, for a wrong old password and
        // a new one under six characters.
        String[][] cases = {
                {"", "better99", "原密码不能为空"},
                {"test 1234", "better99", "请输入正确的原密码！"},
                {"test1234", "", "新密码不能为空"},
                {"test1234", "更好的99", "请输入符合要求的新登录密码！"},
                {"test1234", "test1234", "新密码与原密码不能相同"},
                {"test9999", "better99", "原密码错误"},
                {"test1234", "b99", "新密码至少6位"},
        };
        for (String[] c : cases) {
            type(modify, R.id.edit_oldpass, c[0]);
            type(modify, R.id.edit_newpass, c[1]);
            tap(modify, R.id.btn_resetpassword);
            assertEquals(c[2], toast());
        }
        // None of the rows changed the stored password.
        assertEquals("test1234", buyer().password);
    }

    @Test
    public void theTradePasswordIsResetFromTheSettingsWithTheSmsCodeAndMustBeSixDigits() {
        // The settings screen is built directly, so a logged-in session is set up first.
        login(BUYER, "test1234");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.ll_change_paypwd);
        Activity trade = open(settings);
        type(trade, R.id.et_vip_name, BUYER);
        tap(trade, R.id.et_sms_button);
        // The code is typed once and kept for every row.
        type(trade, R.id.et_sms_code, StubServer.smsCode(BUYER));
        // "pay123" is six characters but not all digits. The empty row comes next, and 654321
        // succeeds.
        for (String[] c : new String[][] {{"pay123", "支付密码须为6位数字"}, {"", "新密码不能为空！"}, {"654321", "重置成功"}}) {
            type(trade, R.id.new_pwd, c[0]);
            tap(trade, R.id.btn_reset_pass);
            assertEquals(c[1], toast());
        }
        assertTrue(trade.isFinishing());
        assertEquals("654321", buyer().payPwd);
    }
}
