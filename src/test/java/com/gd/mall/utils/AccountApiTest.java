package com.gd.mall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.gd.mall.AppHost;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.LoginResultBody;
import com.gd.mall.event.GetSmsCodeEvent;
import com.gd.mall.event.LoginEvent;
import com.gd.mall.event.RegisterEvent;
import com.gd.mall.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/** The stand-in server's accounts and sessions, through the app's own ApiUtils calls. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    private final List<Object> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    private <T> T await(Class<T> type) {
        for (int i = 0; i < 100; i++) {
            for (Object e : events) {
                if (type.isInstance(e)) {
                    events.remove(e);
                    return type.cast(e);
                }
            }
            AppHost.run(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void registerWithTheLoggedCodeThenLogInAndReadTheUserInfo() {
        EventBus.getDefault().register(this);
        try {
            String phone = "13700137000";
            ApiUtils.getInstance().requestRegisterSMSCode(phone, "");
            assertEquals(1, await(GetSmsCodeEvent.class).getResult().getResCode());

            HashMap<String, Object> params = new HashMap<>();
            params.put("registerType", "1");
            params.put("phoneNumber", phone);
            params.put("onePwd", "abc12345");
            params.put("code", StubServer.smsCode(phone));
            ApiUtils.getInstance().fastRegister(params);
            assertEquals(1, await(RegisterEvent.class).getResult().getResCode());

            ApiUtils.getInstance().requestLogin(phone, "wrong-password");
            LoginEvent refused = await(LoginEvent.class);
            assertNotEquals(1, refused.getResult().getResCode());
            assertNotNull(refused.getResult().getResDesc());

            ApiUtils.getInstance().requestLogin(phone, "abc12345");
            LoginEvent login = await(LoginEvent.class);
            assertEquals(1, login.getResult().getResCode());
            MyApplication.saveSid(JSON.parseObject(login.getResult().getData(), LoginResultBody.class).sid);

            ApiUtils.getInstance().requestUserInfo();
            assertEquals(phone, await(UserInfoEvent.class).getResult().getData().getUname());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
