package com.gd.mall.account.activity;

import static com.gd.mall.account.activity.OrderScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.AppHost;
import com.gd.mall.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostInfoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        OrderScreens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static Activity postInfoFromTab(int row) {
        Activity main = OrderScreens.accountTab();
        main.findViewById(row).performClick();
        Activity orders = OrderScreens.follow(main);
        AppHost.run(1500);
        tap(orders, "查看物流");
        Activity post = OrderScreens.follow(orders);
        AppHost.run(1500);
        return post;
    }

    @Test
    public void shippedOrderShowsItsReceiverCarrierAndTrackingWhichCopies() {
        Activity post = postInfoFromTab(R.id.rl_wait_to_owner);
        List<String> texts = AppHost.texts(post);
        assertTrue(texts.toString(), texts.containsAll(List.of("张三", "13800138000", "100022", "待收货", "顺丰速运",
                "SF1000000001", "【顺丰速运】已揽收")));

        tap(post, "复制");
        ClipboardManager clip = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1000000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void receivedOrderListsTheSigningOnTop() {
        // the 待评价 tab holds the seed's completed order
        Activity post = postInfoFromTab(R.id.rl_wait_to_comment);
        LinearLayout traces = post.findViewById(R.id.post_status_detial);
        assertEquals(2, traces.getChildCount());
        assertEquals("已签收", ((TextView) traces.getChildAt(0).findViewById(R.id.post_statu_msg)).getText().toString());
        assertEquals("【圆通速递】已揽收", ((TextView) traces.getChildAt(1).findViewById(R.id.post_statu_msg)).getText().toString());
    }
}
