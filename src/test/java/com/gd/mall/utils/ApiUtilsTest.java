package com.gd.mall.utils;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gd.mall.AppHost;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.HomePageResult;
import com.gd.mall.bean.LoginResultBody;
import com.gd.mall.event.HomePageEvent;
import com.gd.mall.event.LoginEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.http.HttpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** ApiUtils against the stand-in server: what goes over the wire and the event that comes back. */
@RunWith(RobolectricTestRunner.class)
public class ApiUtilsTest {

    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    private final List<Object> events = new ArrayList<>();

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering matters because the default EventBus is one shared instance: a test object
        // left registered would keep collecting later tests' events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogin(LoginEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onHomePage(HomePageEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onNoNetwork(NetWorkErrorEvent e) {
        events.add(e);
    }

    @Test
    public void loginGoesWithDesBodyToTheMainServerAndComesBackAsLoginEvent() throws Exception {
        MyApplication.saveSid("old-sid");
        JSONObject sent = JSON.parseObject(tap(() -> ApiUtils.getInstance().requestLogin("13800138000", "test1234")));

        JSONObject header = sent.getJSONObject("header");
        assertEquals("Android " + Build.VERSION.SDK_INT, header.getString("client"));
        assertEquals("old-sid", header.getString("sid"));
        assertEquals(16, header.getIntValue("encryptVersion"));
        assertTrue(header.getString("transeq").matches("\\d{14}"));
        JSONObject body = JSON.parseObject(DesUtils.decrypt(sent.getString("body")));
        assertEquals("13800138000", body.getString("loginName"));
        assertEquals("test1234", body.getString("password"));
        assertEquals("1", body.getString("clientType"));

        LoginEvent event = await(LoginEvent.class);
        assertEquals(1, event.getResult().getResCode());
        // the answer's data arrives decrypted
        String sid = JSON.parseObject(event.getResult().getData(), LoginResultBody.class).sid;
        assertTrue(StubServer.state().sessions.containsKey(sid));
    }

    @Test
    public void homePageGoesPlainToTheOtherHostAndComesBackAsHomePageEvent() throws Exception {
        JSONObject sent = JSON.parseObject(tap(() -> ApiUtils.getInstance().requestHomePage()));

        assertFalse(sent.getJSONObject("header").containsKey("encryptVersion"));
        assertTrue(sent.getJSONObject("body").isEmpty());

        HomePageResult result = await(HomePageEvent.class).getResult();
        assertEquals(1, result.getResCode());
        assertEquals("大礼包", result.getData().getZyBigGiftsList().name);
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheScreenIsTold() throws Exception {
        Context context = MyApplication.getAppContext();
        // With no active network info, the connectivity manager reports no network; this is the
        // state in which ApiUtils is expected to post NetWorkErrorEvent.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ApiUtils.getInstance().requestHomePage();

        // The list is read at once, without await, so the event has to be posted before
        // requestHomePage returns.
        assertTrue(events.get(0) instanceof NetWorkErrorEvent);
        assertEquals("网络中断，请稍后再试！", AppHost.toast());
    }

    private <T> T await(Class<T> type) {
        AppHost.waitFor(() -> events.stream().anyMatch(type::isInstance));
        // waitFor holds until an event of the type is in the list; the first such event is
        // returned, and orElseThrow fails with NoSuchElementException if there is none.
        return events.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /**
     * Puts a tap between the app and the stand-in server for one request: the app's proxy points at
     * the tap, which relays the request and the answer and returns the request body as it was sent.
     */
    private static String tap(Runnable request) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int port = StubServer.start(); // the running server's port
        // Port 0 lets the system pick a free port, and binding to loopback keeps the tap local.
        try (ServerSocket tap = new ServerSocket(0, 1, loopback)) {
            System.setProperty("http.proxyPort", String.valueOf(tap.getLocalPort()));
            // Pooled connections to the server's port would be reused and bypass the tap, so the
            // pool is emptied before the request.
            HttpManager.getInstance().getClient().connectionPool().evictAll();
            // run() has to hand the request off and return: accept only comes after it, so a
            // request that waited here for its answer would hang.
            request.run();
            try (Socket app = tap.accept(); Socket server = new Socket(loopback, port)) {
                DataInputStream in = new DataInputStream(app.getInputStream());
                StringBuilder head = new StringBuilder();
                int length = 0;
                for (String line; !(line = in.readLine()).isEmpty(); ) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-length:")) {
                        // The header name is 15 characters, so for "Content-Length: 42"
                        // substring(15) gives " 42" and trim gives 42; with no such header, length
                        // stays 0 and the body is taken as empty.
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                    // Connection headers are dropped and replaced by close below, so the server
                    // ends the connection after answering and readAllBytes can return.
                    if (!lower.startsWith("connection:")) {
                        head.append(line).append("\r\n");
                    }
                }
                byte[] body = new byte[length];
                in.readFully(body);
                OutputStream out = server.getOutputStream();
                out.write((head + "Connection: close\r\n\r\n").getBytes(ISO_8859_1));
                out.write(body);
                String answer = new String(server.getInputStream().readAllBytes(), ISO_8859_1);
                // The app's client is told the connection closes, so it does not keep a pooled
                // connection to the tap, which shuts after this block.
                app.getOutputStream().write(answer.replace("Connection: keep-alive", "Connection: close").getBytes(ISO_8859_1));
                return new String(body, UTF_8);
            }
        } finally {
            // Restoring the proxy to the server's own port sends later requests straight to the
            // server, even when the relay failed.
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
    }
}
