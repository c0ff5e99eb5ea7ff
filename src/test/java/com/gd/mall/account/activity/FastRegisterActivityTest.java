/*
 * Tests registration with an SMS code. The first flow goes from the login screen to the register
 * screen, reads the code the server sent to the phone, and checks that registering closes both
 * screens and stores the password. Then the account tab, having no session, asks for a new login;
 * the login screen opens with the phone filled in, and logging in maps a new session to the new
 * member id. The second flow runs a table of bad inputs through the screen's checks and the
 * server's code check, then refuses to send a code to a phone that is already registered.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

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

import stubserver.State;
import stubserver.StubServer;

/** Job 24: register with the SMS code the server sent, then the new account logs in. */
@RunWith(RobolectricTestRunner.class)
public class FastRegisterActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void registeringWithTheSmsCodeMakesTheAccountWhichThenLogsIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_register);
        Activity register = open(login);
        type(register, R.id.et_phone, "13700137000");
        tap(register, R.id.et_sms_button);
        assertEquals("短信验证码发送成功", toast());
        // The code is read from the server's record for this phone, so the test does not depend on
        // any fixed value.
        type(register, R.id.et_sms_code, StubServer.smsCode("13700137000"));
        type(register, R.id.et_password, "abc12345");
        tap(register, R.id.btn_register);
        assertEquals("注册成功", toast());
        // A successful registration closes the register screen and also the login screen that
        // opened it.
        assertTrue(register.isFinishing() && login.isFinishing());
        State.Account made = StubServer.state().accountByLogin("13700137000");
        assertEquals("abc12345", made.password);

        // the registration gives the app no session: its first call on the account tab asks to log in again
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.account);
        press(DialogInterface.BUTTON_POSITIVE); // 重新登录 → 确定
        Activity again = open(main);
        // The new login screen is prefilled with the phone just registered.
        assertEquals("13700137000", ((EditText) again.findViewById(R.id.et_user_name)).getText().toString());
        type(again, R.id.et_password, "abc12345");
        tap(again, R.id.btn_login);
        // The server's sessions map the app's sid to a member id; that id must be the new
        // account's.
        assertEquals(Integer.valueOf(made.memberId), StubServer.state().sessions.get(MyApplication.getSid()));
    }

    @Test
    public void theScreenChecksPhonePasswordAndCodeAndTheServerThePhoneAndTheCode() {
        Activity register = Robolectric.buildActivity(FastRegisterActivity.class).setup().get();
        // Sending a code with the phone field still empty is refused before any request is made.
        tap(register, R.id.et_sms_button);
        assertEquals("电话号码不能为空", toast());
        // Each row gives phone, password, code and the expected toast; every field is retyped on
        // each row, so only one input is bad. For example, "abc12" has 5 characters and gets the
        // at-least-6 message, "12345a" fails as a non-numeric code, and the last row passes every
        // local check but is refused by the server.
        String[][] cases = {
                {"", "abc12345", "123456", "手机号不能为空！"},
                {"1370013", "abc12345", "123456", "请输入正确的电话号码"},
                {"13700137001", "", "123456", "登录密码不能为空！"},
                {"13700137001", "abc 1234", "123456", "请输入正确的登录密码"},
                {"13700137001", "abc12", "123456", "登录密码至少为6个字符"},
                {"13700137001", "abc12345", "", "验证码不能为空！"},
                {"13700137001", "abc12345", "12345a", "请输入正确的短信验证码！"},
                {"13700137001", "abc12345", "000000", "短信验证码错误"}, // no code was sent
        };
        for (String[] c : cases) {
            type(register, R.id.et_phone, c[0]);
            type(register, R.id.et_password, c[1]);
            type(register, R.id.et_sms_code, c[2]);
            tap(register, R.id.btn_register);
            assertEquals(c[3], toast());
        }
        // None of the rows created an account for the phone used in the table.
        assertNull(StubServer.state().accountByLogin("13700137001"));
        // This phone belongs to the seeded account that the other tests log in with.
        type(register, R.id.et_phone, "13800138000");
        tap(register, R.id.et_sms_button);
        assertEquals("该手机号已注册", toast());
    }
}
